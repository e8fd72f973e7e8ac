/*
 * Web view callbacks for the login screen, most of them left empty. The spinner stops when loading
 * stops or a page finishes, and pulling to refresh is allowed only while the page is at the top.
 * After each finished page the session, CSRF and user-id cookies are read. Once all three exist,
 * they and the full cookie string go to preferences, a login-success event is posted, and the
 * screen closes.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;

import big.instagram.profile.act.LoginActivity;
import big.instagram.profile.constant.EventConstants;
import big.instagram.profile.utils.EventUtil;

import app.prefs.PrefsUtil;
import app.web.api.WebResource;
import app.web.api.WebViewCallback;

public class LoginWebViewClient implements WebViewCallback {
    public final LoginActivity activity;

    public LoginWebViewClient(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void onPageStarted(String url) {
        // This check reads the web view's current URL, not the url argument. Landing on the
        // bundled start.html asset ends the login screen.
        if ("file:///android_asset/start.html".equals(activity.webView.getUrl())) {
            activity.finish();
        }
    }

    @Override
    public void onStopLoading() {
        activity.swiperefreshLayout.setRefreshing(false);
    }

    @Override
    public void onScrollChanged() {
        // Refresh is enabled only at the top, so a downward swipe inside a scrolled page scrolls
        // it instead of starting a reload.
        activity.swiperefreshLayout.setEnabled(activity.webView.isAtTop());
    }

    @Override
    public void onProgressChanged(int progress) {
        // Load progress is posted as a page progress event.
        EventUtil.post(EventConstants.EVT_PAGE_PROGRESS_CHANGED, progress);
    }

    @Override
    public void onShowCustomView(View view, Object data) {

    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(String url) {
        // Returning null lets the web view fetch every request itself.
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        // Returning false keeps every navigation inside the web view.
        return false;
    }

    @Override
    public void onUpdateVisitedHistory(String url) {

    }

    @Override
    public void onPageFinished(String url) {
        if (activity.swiperefreshLayout != null) {
            activity.swiperefreshLayout.setRefreshing(false);
        }
        try {
            // The whole cookie header for this url is kept as one string, next to the three single
            // values.
            String instagramCookie = CookieManager.getInstance().getCookie(url);
            String sessionId = activity.getCookieValue(url, "sessionid");
            String csrfToken = activity.getCookieValue(url, "csrftoken");
            String dsUserId = activity.getCookieValue(url, "ds_user_id");

            // If any of the three is missing, nothing is saved and the screen stays open, so the
            // check runs again on the next finished page.
            if (sessionId != null && csrfToken != null && dsUserId != null) {
                PrefsUtil.putValue("instagram_cookie", instagramCookie);
                PrefsUtil.putValue("csrftoken", csrfToken);
                PrefsUtil.putValue("sessionid", sessionId);
                PrefsUtil.putValue("ds_user_id", dsUserId);
                // The login event is posted after all four values are stored and before the screen
                // closes.
                EventUtil.post(EventConstants.EVT_LOGIN_SUCCESS);
                activity.finish();
            }
        } catch (Exception e) {
            // A failure while reading or storing cookies is only printed, and the screen stays
            // open.
            e.printStackTrace();
        }
    }

    @Override
    public void onPageCommitVisible(String url) {

    }

    @Override
    public void onLoadResource(String url) {

    }

    @Override
    public void onResourceRequest(WebResource resource) {

    }

    @Override
    public void onFullscreenChanged(boolean paramBoolean) {

    }

    @Override
    public void onReceivedError(WebResource resource, Object errorDes) {

    }

    @Override
    public boolean shouldOpenExternally(String url) {
        return false;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {

    }

    @Override
    public void onReceivedIcon(Bitmap icon) {

    }

    @Override
    public void onReceivedError(WebResource resource, String errorDes, String url) {

    }

    @Override
    public void onReceivedSslError(Object handler, SslError error) {

    }

    @Override
    public void onShowFileChooser(ValueCallback<?> valueCallback, String acceptTypes, WebChromeClient.FileChooserParams fileChooserParams) {

    }


}
