/*
 * Feeds a ViewPager from a list of fragments supplied by the caller, returning them by position,
 * and looks each page title up as a string resource.
 */
package big.instagram.profile.act.ins;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import big.instagram.profile.base.BaseFragment;

import app.prefs.PrefsUtil;

import java.util.List;

public class HomePageAdapter extends FragmentPagerAdapter {

    /**
     * getPageTitle reads this array by page position; as declared it has no entries.
     */
    public final int[] pageTitleIds = {};
    /**
     * Kept by reference, not copied; getCount and getItem read it on every call.
     */
    public List<BaseFragment> fragments;

    public HomePageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Same lookup as getItem but typed as BaseFragment, so callers can use BaseFragment methods
     * without a cast.
     */
    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return PrefsUtil.getStringRes(pageTitleIds[position]);
    }
}
