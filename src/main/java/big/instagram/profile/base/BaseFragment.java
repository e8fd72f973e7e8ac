/*
 * Base for fragments. onCreateView is final: it registers with EventBus, inflates the subclass
 * layout, binds views unless the root is a ViewStub, and then calls initViews. onDestroyView
 * unbinds and unregisters, so registration lasts for the view's lifetime.
 */
package big.instagram.profile.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;

import big.instagram.profile.bean.EventInfo;

import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract void initViews(View rootView);

    public boolean loaded = false;

    /**
     * BaseActivity swallows every touch event while a visible fragment returns true here.
     */
    public boolean consumesTouchEvent() {
        return false;
    }

    public abstract void onEvent(EventInfo events);

    /**
     * Requires the host to be a BaseActivity, or the cast fails.
     */
    public void showLoading() {
        ((BaseActivity) getActivity()).showProgressDialog();
    }

    public void dismissLoading() {
        ((BaseActivity) getActivity()).dismissProgressDialog();
    }

    public void onBackPressed() {
        if (!loaded) {
            isHidden();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(getLayoutId(), container, false);
        if (!rootView.getClass().equals(ViewStub.class)) {
            ButterKnife.bind(this, rootView);
        }
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

}
