/*
 * Base for the app's activities. Its final onCreate runs a fixed setup sequence: event bus
 * registration, the data hook, the layout, view binding, the view hook and status bar styling.
 * onDestroy undoes the registrations. Touch events and activity results are routed through the
 * attached fragments, and the locale is applied when the base context is attached. A static
 * counter tracks resumed instances, and each activity holds at most one progress dialog, which
 * BaseFragment also drives.
 */
package big.instagram.profile.base;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import big.instagram.profile.bean.EventInfo;
import big.instagram.profile.utils.ChangeLanguageUtil;
import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;

import app.prefs.PrefsUtil;

import de.greenrobot.event.EventBus;

import lib.util.AppContextHolder;
import lib.helper.permission.PermissionHelper;
import lib.util.log.Logger;
import lib.helper.util.FitLayoutRunnable;
import lib.helper.util.StatusBarUtil;

import java.util.List;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Shared by every subclass. It goes up in onResume and down in onPause, so it counts instances
     * that are currently resumed: one activity resumed over a paused one gives 1.
     */
    public static int activeCount;
    public ProgressDialog progressDialog;

    /**
     * Delivers the result to the fragment first, then recurses depth-first into its child
     * fragments, so nested fragments at any depth receive it; null entries in a child list are
     * skipped.
     */
    public final void dispatchActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment cFragment : fragments) {
                if (cFragment != null) {
                    dispatchActivityResult(cFragment, requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // On API 24 and later the context is wrapped by ChangeLanguageUtil; older versions pass it
        // to updateLanguage and attach it unwrapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.attachBaseContext(ChangeLanguageUtil.wrapContext(newBase));
        } else {
            ChangeLanguageUtil.updateLanguage(newBase);
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // If any top-level BaseFragment that is not hidden reports consumesTouchEvent, the event
        // is swallowed and never reaches the views; an exception while scanning is logged and
        // normal dispatch goes on.
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.getFragments() != null) {
                for (Fragment fragment : fragmentManager.getFragments()) {
                    if (fragment instanceof BaseFragment) {
                        if (!fragment.isHidden() && ((BaseFragment) fragment).consumesTouchEvent()) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean shouldFitStatusBar() {
        return true;
    }

    public void applyStatusBarStyle() {
        if (shouldFitStatusBar()) {
            int color = getThemeColor();
            ViewGroup decorViewGroup = findViewById(android.R.id.content);
            View rootView = decorViewGroup.getChildAt(0);
            // The status bar height is used as top padding because the window is later set to lay
            // out behind the status bar.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            // A CoordinatorLayout root colors its own status bar area on Lollipop and later;
            // before that, and for any other root, the content frame is padded and tinted instead.
            if (rootView != null && rootView instanceof CoordinatorLayout) {
                CoordinatorLayout childView = (CoordinatorLayout) rootView;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    childView.setFitsSystemWindows(false);
                    decorViewGroup.setBackgroundColor(StatusBarUtil.calculateStatusColor(color, 0));
                    // Only add the status bar padding if it is not already there
                    if (decorViewGroup.getPaddingTop() < statusBarHeight) {
                        decorViewGroup.setPadding(0, statusBarHeight, 0, 0);
                        childView.post(new FitLayoutRunnable(childView));
                    }
                } else {
                    childView.setStatusBarBackgroundColor(StatusBarUtil.calculateStatusColor(color, 0));
                }
            } else {
                decorViewGroup.setPadding(0, statusBarHeight, 0, 0);
                decorViewGroup.setBackgroundColor(StatusBarUtil.calculateStatusColor(color, 0));
            }
            // Lollipop and later get a transparent status bar with content laid out under it;
            // older versions use the translucent status flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * Drives both the status bar tint and, in onCreate, the choice of status bar icon style.
     */
    public int getThemeColor() {
        return PrefsUtil.getColor(R.color.base_theme_color);
    }

    /**
     * The de.greenrobot EventBus finds subscriber methods by the name onEvent, so every subclass
     * has one for the register call in onCreate.
     */
    public abstract void onEvent(EventInfo eventInfo);

    public abstract int getLayoutId();

    /**
     * Runs before setContentView, so no views exist yet here.
     */
    public void initData() {

    }

    public abstract void initView(View view);

    /**
     * Does not call super, so no view or fragment state is written to the bundle.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Builds a dialog only when none is held, so repeated calls show one dialog;
     * dismissProgressDialog clears the field so the next call builds a new one.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(BaseActivity.this);
            progressDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the framework's own handling, each top-level fragment and its descendants receive
        // the result through dispatchActivityResult.
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getFragments() != null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                dispatchActivityResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a context in AppContextHolder the process exits before any registration or
        // layout.
        if (AppContextHolder.getInstance().context == null) {
            System.exit(0);
            return;
        }
        EventBus.getDefault().register(this);
        initData();
        // Must come before binding and before applyStatusBarStyle, which reads the first child of
        // the content frame.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        View rootView = getWindow().getDecorView().getRootView();
        initView(rootView);
        applyStatusBarStyle();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(PrefsUtil.getColor(R.color.base_background));
        }

        //statusbar icon
        boolean isDark = ColorUtils.calculateLuminance(getThemeColor()) < 0.5;
        // Luminance below 0.5 counts as dark: black gives 0.0 and takes this branch, white gives
        // 1.0 and takes the other, which adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark icons. On
        // API 23 and later these calls replace the flags set in applyStatusBarStyle, dropping
        // LAYOUT_STABLE.
        if (isDark) {
            StatusBarUtil.setLightStatusBar(this, false);
            StatusBarUtil.setLightStatusBarIcons(this, false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            StatusBarUtil.setLightStatusBar(this, true);
            StatusBarUtil.setLightStatusBarIcons(this, true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // The permission helper is a singleton, so this clears every callback it holds, not only
        // this activity's.
        PermissionHelper.getInstance().callbacks.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        activeCount--;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper sees the results before the default handling runs.
        PermissionHelper.getInstance().onRequestPermissionsResult(permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        activeCount++;
    }
}
