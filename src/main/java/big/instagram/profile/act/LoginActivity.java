/*
 * Shows the Instagram login page in an in-app web view and reports its load progress. initView
 * builds the TWebView in code, puts it in the bound container, hands page callbacks to
 * LoginWebViewClient and loads the login URL. Progress arrives as events through onEvent, and Back
 * walks the web history first. getCookieValue reads a named cookie that CookieManager holds for a
 * URL.
 */
package big.instagram.profile.act;

import android.view.View;
import android.webkit.CookieManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import big.instagram.profile.base.BaseActivity;
import big.instagram.profile.bean.EventInfo;
import big.instagram.profile.constant.EventConstants;
import big.instagram.profile.webcore.TWebView;
import big.instagram.profile.widget.WebViewProgressBar;
import big.profile.picture.forinstagram.R;

import butterknife.Bind;

import app.listeners.LoginRefreshListener;
import app.listeners.LoginWebViewClient;

public class LoginActivity extends BaseActivity {

    public TWebView webView;
    @Bind(R.id.fl_web_container)
    public FrameLayout fl_web_container;
    @Bind(R.id.ll_web_view)
    public LinearLayout ll_web_view;
    @Bind(R.id.pb_progress)
    public WebViewProgressBar pb_progress;
    @Bind(R.id.swiperefreshLayout)
    public SwipeRefreshLayout swiperefreshLayout;

    public String getCookieValue(String url, String key) {
        String cookieString = CookieManager.getInstance().getCookie(url);
        if (cookieString == null || cookieString.isEmpty()) {
            return null;
        }
        // Matches the whole name, so key "id" does not hit "sessionid". "a=1; sessionid=xyz" with
        // "sessionid" gives "xyz"; everything after the first '=' is the value.
        for (String cookie : cookieString.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            // The length check skips a bare name with no '=': for "flag; a=1" and key "flag" the
            // result is null.
            if (pair[0].equals(key) && pair.length == 2) {
                return pair[1];
            }
        }
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activ_login;
    }

    @Override
    public void initView(View view) {
        webView = new TWebView(this);
        fl_web_container.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webView.setWebViewListener(new LoginWebViewClient(this));

        swiperefreshLayout.setColorSchemeResources(R.color.base_theme_color, R.color.base_theme_color, R.color.base_theme_color);
        swiperefreshLayout.setRefreshing(false);
        swiperefreshLayout.setOnRefreshListener(new LoginRefreshListener(this));
        // Pull-to-refresh starts disabled, so the listener set above does nothing until the layout
        // is enabled.
        swiperefreshLayout.setEnabled(false);
        webView.loadUrl("https://www.instagram.com/accounts/login/");
    }


    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBackAndGetEntry();
            // The URL is read after going back, so the activity closes once the step lands on the
            // bundled start page rather than showing it.
            if (webView.getUrl().endsWith("file:///android_asset/start.html")) finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEvent(EventInfo event) {
        if(event.getId() == EventConstants.EVT_PAGE_PROGRESS_CHANGED){
            // The payload must be an Integer for this event id, otherwise the cast throws.
            int progress = (Integer) event.getObj();
            pb_progress.setProgress(progress);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
