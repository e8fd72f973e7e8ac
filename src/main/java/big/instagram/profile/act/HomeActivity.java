/*
 * Runs the main screen: a two-page pager (search at index 0, favorites at index 1) driven by a
 * bottom navigation bar, with a toolbar whose title and status icon follow the page. initView
 * builds the pages and then, in turn, may show a privacy dialog for EU users, schedules a native
 * ad load, checks remote config for a required update and schedules a new-app notice.
 * currentFragment is the shared state linking page changes to toolbar clicks: onPageSelected sets
 * it and onClick acts on it, while Back is passed to whichever fragment is on screen.
 */
package big.instagram.profile.act;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import big.instagram.profile.AppApplication;
import big.instagram.profile.act.favorite.FavoriteFragment;
import big.instagram.profile.act.ins.HomePageAdapter;
import big.instagram.profile.act.search.SearchFragment;
import big.instagram.profile.act.settings.SettingsActivity;
import big.instagram.profile.analyze.AnalyticsUtil;
import big.instagram.profile.base.BaseActivity;
import big.instagram.profile.base.BaseFragment;
import big.instagram.profile.bean.EventInfo;
import big.instagram.profile.utils.ChannelUtil;
import big.instagram.profile.utils.CommonUtil;
import big.instagram.profile.widget.ClickColorSpan;
import big.instagram.profile.widget.CustomViewPager;
import big.instagram.profile.widget.dialog.CustomDialog;
import big.profile.picture.forinstagram.R;

import butterknife.Bind;
import butterknife.OnClick;

import app.listeners.GdprDismissListener;
import app.listeners.PrivacyAcceptListener;
import app.listeners.PrivacyPolicyLinkListener;
import app.prefs.RemoteConfig;
import app.prefs.PrefsUtil;
import app.dialog.DismissClickListener;
import app.dialog.EmptyDismissListener;
import app.dialog.RateUsClickListener;
import app.dialog.UpdateDialogTask;
import app.ads.AdCleaner;
import app.ads.AdHolder;
import app.util.media.SpHelper;
import lib.ad.nativead.NativeAdHolder;
import lib.ad.nativead.NativeAdLoadedListener;
import lib.ad.nativead.AdLoadListener;
import lib.ad.common.request.AdRequestFactory;
import lib.util.AppContextHolder;
import lib.util.ActivityUtil;

import com.alibaba.fastjson.JSON;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.tv_logo)
    public TextView tv_logo;

    @Bind(R.id.iv_status)
    public ImageView iv_status;

    @Bind(R.id.viewpager)
    public CustomViewPager viewpager;

    @Bind(R.id.bottomNavView)
    public BottomNavigationView bottomNavView;

    /**
     * Tracks the page now shown; it starts as the search page in initView and is replaced in
     * onPageSelected, and the status button in onClick acts on it.
     */
    public BaseFragment currentFragment;

    public SearchFragment searchFragment;

    public FavoriteFragment favoriteFragment;

    public HomePageAdapter pageAdapter;

    // Marks every occurrence of part inside whole as a clickable, colored span
    public final void highlightText(String whole, String part, SpannableStringBuilder spannableString,  ClickColorSpan.OnClickListener listener, int fromIndex) {
        // Each search restarts one character after the last match, so overlapping hits are all
        // marked: whole "aaa" with part "aa" gets spans at 0-2 and 1-3.
        int partIndex = whole.indexOf(part, fromIndex);
        if (partIndex != -1) {
            ClickColorSpan clickableSpan = new ClickColorSpan(PrefsUtil.getColor(R.color.base_theme_color), listener);
            spannableString.setSpan(clickableSpan, partIndex, partIndex + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            highlightText(whole, part, spannableString, listener,partIndex + 1);
        }
    }

    @Override
    public int getThemeColor() {
        return PrefsUtil.getColor(R.color.base_theme_color);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activ_home;
    }

    @Override
    public void initView(View view) {
        // The list order fixes the page indexes that the bottom-nav switch, onPageSelected and
        // onBackPressed all rely on: 0 is search, 1 is favorites.
        pageAdapter = new HomePageAdapter(getSupportFragmentManager(), new ArrayList<BaseFragment>() {
            {
                add(currentFragment = searchFragment = new SearchFragment());
                add(favoriteFragment = new FavoriteFragment());
            }
        });
        viewpager.setScanScroll(false);
        viewpager.setAdapter(pageAdapter);
        viewpager.addOnPageChangeListener(this);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs never
        // rebuilds a page and the fragment fields above stay valid.
        viewpager.setOffscreenPageLimit(2);
        // 欧洲弹出隐私协议
        if (PrefsUtil.getPreferences().getBoolean("privacy_policy_dialog", true) && CommonUtil.isEU()) {
            // Reaching here needs the preference, which defaults to true when unset, and the EU
            // check, so the dialog shows for EU users until that preference is stored as false.
            View dialogView = View.inflate(this, R.layout.dialog_guide_privacy_policy, null);
            TextView tvDialogContentPrivacy = dialogView.findViewById(R.id.tv_dialog_content_privacy);
            tvDialogContentPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
            tvDialogContentPrivacy.setHighlightColor(PrefsUtil.getColor(android.R.color.transparent));
            String content = PrefsUtil.getStringRes(R.string.dialog_guide_privacy_policy_content);
            String colorContent = PrefsUtil.getStringRes(R.string.dialog_guide_privacy_policy_link_text);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
            // Every occurrence of the link text in the content becomes a clickable span handled by
            // PrivacyPolicyLinkListener; the movement method set above is what lets the TextView
            // dispatch those clicks.
            highlightText(content, colorContent, spannableString, new PrivacyPolicyLinkListener(this), 0);
            tvDialogContentPrivacy.setText(spannableString);

            HashMap<String, String> map = new HashMap<>();
            map.put("dialog_event_type", "DISPLAY");
            // DISPLAY is logged before the same map is switched to CANCEL and handed to the accept
            // and dismiss listeners, so these steps must stay in this order.
            AnalyticsUtil.logEventMap("gdpr", map);
            map.put("dialog_event_type", "CANCEL");

            new CustomDialog.Builder(this)
                    .setView(dialogView)
                    .setCustomStyle(1)
                    .setCloseIcon()
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.dialog_guide_privacy_policy_content_agree), new PrivacyAcceptListener(this, map))
                    .setDismissListener(new GdprDismissListener(this, map))
                    .create()
                    .show();
        }

        bottomNavView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The item's title becomes the toolbar text even for ids not in the switch, which
                // leave the page unchanged.
                String ic_title = item.getTitle().toString();
                tv_logo.setText(ic_title);
                int selectedDestinationId = item.getItemId();
                switch (selectedDestinationId) {
                    case R.id.search_dest:
                        viewpager.setCurrentItem(0);
                        break;
                    case R.id.favorites_dest:
                        viewpager.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
                // Returning true tells BottomNavigationView to show the item as selected.
                return true;
            }
        });

        AppApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The ad load runs two seconds after setup, so it first checks the activity is
                // still alive and skips the load if it has gone.
                boolean isAvailable = ActivityUtil.isAlive(HomeActivity.this);
                if (!isAvailable) {
                    return;
                }
                boolean isAdOn = RemoteConfig.getInstance().getBoolean("ad_exit_switch");

                if (isAdOn) {

                    // The holder is stored in the static AdHolder.ad, where code outside this
                    // activity can reach it; the loaded-ad and load listeners are given this same
                    // holder.
                    AdHolder.ad = new NativeAdHolder();
                    NativeAdHolder ad = AdHolder.ad;
                    ad.adSize = NativeAdHolder.Size.LARGE;
                    Context context = AppContextHolder.getInstance().context;
                    AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, "");
                    loaderBuilder.forNativeAd(new NativeAdLoadedListener(ad));
                    VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                    loaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
                    AdLoader loader = loaderBuilder.withAdListener(new AdLoadListener(ad)).build();
                    loader.loadAd(AdRequestFactory.create());
                    AdHolder.ad.adCleaner = new AdCleaner();
                }

            }
        }, 2 * 1000);

        boolean isNeedUpdate = true;

        try {
            // Any failure here, such as unparsable JSON or a missing min_version (a null Integer
            // unboxed to int), counts as no update. Example: min_version 12 with version code 10
            // keeps isNeedUpdate true; 10 with 10 clears it.
            int minVersionCode = JSON.parseObject(RemoteConfig.getInstance().getString("upgrade_app")).getInteger("min_version");
            if (minVersionCode <= SpHelper.getVersionCode()) {
                isNeedUpdate = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isNeedUpdate = false;
        }

        if (isNeedUpdate) {
            try {
                // The config string is parsed again for force; if force is missing, the unboxing
                // throws and the catch below skips the dialog entirely.
                boolean isForce = JSON.parseObject(RemoteConfig.getInstance().getString("upgrade_app")).getBoolean("force");
                View dialogView = PrefsUtil.inflateView(R.layout.dialog_update_view);
                if (isForce) {
                    // A forced update hides the close icon, leaving the positive button handled by
                    // RateUsClickListener.
                    dialogView.findViewById(R.id.iv_close).setVisibility(View.GONE);
                }
                CustomDialog myDialog = new CustomDialog.Builder(this).setView(dialogView).setCancelable(false)
                        .setPositiveButton(R.string.base_ok, new RateUsClickListener(this))
                        .create();
                // The close icon is wired after create because DismissClickListener needs the
                // built dialog; when hidden for a forced update the listener is set but cannot be
                // tapped.
                dialogView.findViewById(R.id.iv_close).setOnClickListener(new DismissClickListener(myDialog));
                myDialog.setDismissListener(new EmptyDismissListener());
                myDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String dialogUpdateContent = RemoteConfig.getInstance().getString("upgrade_new_app");
        // A non-empty upgrade_new_app value is passed as text to UpdateDialogTask, run two seconds
        // later on the main handler; it is independent of the min_version check above.
        if (!TextUtils.isEmpty(dialogUpdateContent)) {
            AppApplication.mainHandler.postDelayed(new UpdateDialogTask(this, dialogUpdateContent), 2 * 1000);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never reaches the default handling. It only hands the
        // press to the visible page's fragment.
        if (viewpager.getCurrentItem() == 1) {
            pageAdapter.getFragment(1).onBackPressed();
        } else {
            pageAdapter.getFragment(0).onBackPressed();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 is treated as favorites; the icon swap shows what the status
        // button will do on this page.
        if (position == 0) {
            currentFragment = searchFragment;
            iv_status.setImageResource(R.drawable.toolbar_download);
        } else {
            currentFragment = favoriteFragment;
            iv_status.setImageResource(R.drawable.delete_select);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onEvent(EventInfo event) {

    }

    @OnClick({R.id.iv_more, R.id.fl_status, R.id.fl_ad})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.fl_ad:
                // Opens the rating flow for the named package and logs the tap.
                ChannelUtil.rateUs(this,"ins.story.saver.instagram.save.download.video");
                AnalyticsUtil.logEvent("action_bar_ad");
                break;
            case R.id.fl_status:
                // The action depends on the page: search opens downloads, favorites toggles
                // selection mode, and any other fragment type does nothing.
                if (currentFragment instanceof SearchFragment) {
                    ((SearchFragment) currentFragment).openDownloads();
                } else if (currentFragment instanceof FavoriteFragment){
                    ((FavoriteFragment) currentFragment).toggleSelectMode();
                }
                break;
        }
    }
}
