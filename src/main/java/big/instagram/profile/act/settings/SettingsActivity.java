/*
 * Settings screen that shows the app version in the about row and the current language in the
 * language row. Taps on five rows lead to a language picker, a share sheet, a feedback mail, a
 * store rating or a store search. The language text is refreshed in onResume, so a change made in
 * SelectListActivity shows on return. Clicks reach onItemClick through the generated binder and
 * are told apart by view id.
 */
package big.instagram.profile.act.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import big.instagram.profile.analyze.AnalyticsUtil;
import big.instagram.profile.base.BaseActivity;
import big.instagram.profile.bean.EventInfo;
import big.instagram.profile.utils.ChannelUtil;
import big.instagram.profile.utils.CommonUtil;
import big.instagram.profile.widget.settings.SettingsItemView;
import big.profile.picture.forinstagram.R;

import butterknife.Bind;
import butterknife.OnClick;

import app.prefs.PrefsUtil;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity {

    @Bind(R.id.ll_settings)
    public LinearLayout ll_settings;
    @Bind(R.id.iv_back)
    public ImageView iv_back_settings;
    @Bind(R.id.layout_title_bar)
    public RelativeLayout layout_title_bar;
    @Bind(R.id.tv_title)
    public TextView tv_title_settings;
    @Bind(R.id.ll_settings_item_child)
    public LinearLayout ll_settings_item_child;
    @Bind(R.id.siv_set_language)
    public SettingsItemView siv_set_language;
    @Bind(R.id.siv_about)
    public SettingsItemView siv_about;


    @OnClick({R.id.iv_back})
    public void onBack() {
        finish();
    }

    /**
     * Builds a mailto: intent with a fixed recipient, the given subject and a body of the app name
     * plus a fixed version label. It opens through a chooser titled chooserTitle; the feedback row
     * passes empty strings for both.
     */
    public static void sendFeedbackEmail(Activity activity, String chooserTitle, String title) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
        String problem = activity.getResources().getString(R.string.app_name) + " v1.3.1";
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, problem);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    @Override
    public void initView(View view) {
        tv_title_settings.setText(R.string.settings_title);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The name and code are joined with a dot, so name "2.0" and code 5 give "2.0.5". If
            // the package lookup fails, the row shows "1.0".
            String version = info.versionName + "." + info.versionCode;
            siv_about.setDescTxt(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            siv_about.setDescTxt("1.0");
        }

    }

    @Override
    public void onBackPressed() {
        // Back just finishes this screen without calling the base handler.
        finish();
    }

    @Override
    public void onEvent(EventInfo event) {
    }

    @OnClick({R.id.siv_set_language, R.id.siv_share, R.id.siv_feedback, R.id.siv_rate_us, R.id.siv_more_apps})
    public void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.siv_set_language: {
                startActivity(new Intent(this, SelectListActivity.class));
                AnalyticsUtil.logEvent("settings_language");
                break;
            }
            case R.id.siv_share: {
                // Shares a store-listing link built from this app's own package name.
                String text = "https://play.google.com/store/apps/details?id=" + getPackageName();
                CommonUtil.shareText(this, text);
                break;
            }
            case R.id.siv_feedback:
                sendFeedbackEmail(this, "", "");
                AnalyticsUtil.logEvent("settings_feedback");
                break;
            case R.id.siv_rate_us: {
                ChannelUtil.rateUs(this);
                // The flag is stored as soon as the rating page is requested; the code cannot tell
                // whether a rating was actually left.
                PrefsUtil.putValue("has_5_star", true);
                AnalyticsUtil.logEvent("settings_rate_us");
                break;
            }
            case R.id.siv_more_apps: {
                // If no app handles the market: URI, startActivity throws. The catch only prints
                // it, so the event is not logged.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://search?q=pub:Example Publisher"));
                    startActivity(intent);
                    AnalyticsUtil.logEvent("setting_more_app");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a language picked in SelectListActivity appears
        // here.
        if (siv_set_language != null) {
            siv_set_language.setDescTxt(PrefsUtil.getLanguage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activ_settings;
    }
}
