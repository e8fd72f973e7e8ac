/*
 * Shows a privacy page packaged in the app's assets in a WebView, with a progress bar,
 * pull-to-refresh and an error panel that replaces the WebView when loading fails. initView
 * configures the WebView and its clients, then loads privacyUrl. Pull-to-refresh and a tap on the
 * error layout both reload that same URL. The activity also reacts to global layout changes,
 * shrinking the WebView to the visible frame while the bottom of the screen is covered, as by a
 * soft keyboard. It pauses and resumes the WebView and its timers with the activity, and removes
 * the layout listener before destroying the WebView.
 */
package big.instagram.profile.act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import big.instagram.profile.base.BaseActivity;
import big.instagram.profile.bean.EventInfo;
import big.instagram.profile.constant.EJsConstants;
import big.instagram.profile.utils.PermissionUtil;
import big.instagram.profile.widget.WebViewProgressBar;
import big.profile.picture.forinstagram.R;

import butterknife.Bind;
import butterknife.OnClick;

import app.prefs.PrefsUtil;

import lib.util.ActivityUtil;

import lib.util.log.Logger;

import java.util.List;

public class PrivacyPolicyDetailActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener
{
    @Bind(R.id.pb_progress)
    public WebViewProgressBar pb_progress;
    @Bind(R.id.wv_web)
    public WebView wv_web;
    @Bind(R.id.swiperefreshLayout)
    public SwipeRefreshLayout swiperefreshLayout;

    @Bind(R.id.v_error)
    public View v_error;

    /**
     * Assigned in initView and reused by every reload path, so changing the page means changing
     * only that assignment.
     */
    public String privacyUrl;
    /**
     * Reused by onGlobalLayout so no Rect is allocated on each layout pass. visibleFrameHeight
     * keeps the last visible height that was applied.
     */
    public Rect visibleFrame = new Rect();
    public int visibleFrameHeight = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activ_privacy_policy_web;
    }

    @Override
    public void initView(View view) {
        // The page is read from the app's packaged assets rather than from a network address.
        privacyUrl = "file:///android_asset/web/privacy.html";
        wv_web.setOverScrollMode(View.OVER_SCROLL_NEVER);
        wv_web.setBackgroundColor(PrefsUtil.getColor(R.color.global_white));

        WebSettings webSettings = wv_web.getSettings();

        // 优先级设置
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Minimum font sizes of 1 stop the WebView from raising any small sizes the page asks for.
        webSettings.setMinimumFontSize(1);
        webSettings.setMinimumLogicalFontSize(1);
        // 打开所有插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        // 支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Wide viewport plus overview mode lays the page out at its declared width, then zooms out
        // so it fits the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 设置默认字号
        webSettings.setDefaultFontSize(16);
        webSettings.setDefaultFixedFontSize(13);
        // 设置支持多窗口，如果为true，必须实现WebChromeClient的onCreateWindow(WebView, boolean, boolean, Message)
        webSettings.setSupportMultipleWindows(false);

        webSettings.setEnableSmoothTransition(true);

        webSettings.setAllowContentAccess(true);
        // 支持文件
        webSettings.setAllowFileAccess(true);
        // 支持缓存
        webSettings.setAppCacheEnabled(true);
        // The cache and database live in app-private directories from getDir. The app cache is
        // capped at 5242880 bytes, which is 5 × 1024 × 1024, or 5 MiB.
        webSettings.setAppCachePath(getDir("cache", Context.MODE_PRIVATE).getPath());
        webSettings.setAppCacheMaxSize(5242880L);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(getDir("db", Context.MODE_PRIVATE).getPath());

        // 支持H5存储，以及对localStorage的使用
        webSettings.setDomStorageEnabled(true);

        // 安全(HTTPS)网页不加载其中的HTTP内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Cookies are accepted. The per-WebView third-party cookie setting exists only from
        // Lollipop on, hence the version check.
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(wv_web, true);
        }

        wv_web.setHorizontalScrollBarEnabled(false);

        wv_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The engine's progress, from 0 to 100, drives the custom progress bar directly.
                pb_progress.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(final WebView view, final String title) {
                super.onReceivedTitle(view, title);
            }
        });

        wv_web.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Forces the bar to 100 in case the last progress callback stopped short, and ends
                // any pull-to-refresh spinner.
                pb_progress.setProgress(100);
                swiperefreshLayout.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Runs 100 ms later on the view's thread. It loads the error script URL, stops the
                // spinner and swaps the WebView out for v_error, which onClick later reverses.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wv_web.loadUrl(EJsConstants.ERROR_JS_SRC);
                        swiperefreshLayout.setRefreshing(false);
                        v_error.setVisibility(View.VISIBLE);
                        wv_web.setVisibility(View.GONE);
                    }
                }, 100);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    if (scheme == null || scheme.startsWith("http") || scheme.startsWith("file") || scheme.startsWith("content")) {
                        view.loadUrl(url);
                        return true;
                    }

                    PackageManager packageManager = getPackageManager();
                    //intent 打开浏览器解析
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    //处理scheme
                    List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    // The intent is started only when at least one activity resolves it; otherwise
                    // "scheme error" is logged. Parse or start exceptions are logged as well.
                    // Every path returns true, so these URLs never load in the WebView.
                    if (resolves != null && resolves.size() > 0) {
                        startActivity(intent);
                        return true;
                    }
                    Logger.logMessage("scheme error");
                } catch (Exception e) {
                    Logger.logException(e);
                }
                return true;
            }
        });

        wv_web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                PermissionUtil.requestPermission(PrivacyPolicyDetailActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        new PermissionUtil.PermissionListener() {
                            @Override
                            public void onGranted() {
                            }
                            @Override
                            public void onDenied() {
                            }
                        });
            }
        });

        wv_web.loadUrl(privacyUrl);
        // Registered after the first load and removed in onDestroy before the WebView is
        // destroyed.
        wv_web.getViewTreeObserver().addOnGlobalLayoutListener(this);

        swiperefreshLayout.setColorSchemeResources(R.color.orange2, R.color.orange1, R.color.orange3);
        swiperefreshLayout.setRefreshing(false);
        // The spinner this starts is cleared in onPageFinished or in the error path.
        swiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                wv_web.loadUrl(privacyUrl);
            }
        });
    }

    @OnClick({R.id.error_layout})
    public void onClick(View view) {
        // Reloads the page and shows the WebView again, undoing the error path. If the load fails
        // again, onReceivedError hides the WebView once more.
        if (view.getId() == R.id.error_layout) {
            wv_web.loadUrl(privacyUrl);
            v_error.setVisibility(View.GONE);
            wv_web.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // The listener is removed first so onGlobalLayout cannot reach the WebView after destroy.
        // Both clients are nulled so no callback reaches this activity during teardown.
        wv_web.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        wv_web.getSettings().setJavaScriptEnabled(false);
        wv_web.clearHistory();
        wv_web.setWebChromeClient(null);
        wv_web.setWebViewClient(null);
        wv_web.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        wv_web.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, so onResume must
        // call resumeTimers to restart them.
        wv_web.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        wv_web.onResume();
        wv_web.resumeTimers();
    }

    @Override
    public void onGlobalLayout() {
        // Layout passes can still arrive while the activity is finishing; they are ignored.
        if(isFinishing())return;

        // 软键盘弹出时，将WebView高度缩小到可见区域
        wv_web.getWindowVisibleDisplayFrame(visibleFrame);
        // heightDiff is how far the visible frame's bottom sits above the screen's bottom.
        // Example: with a 2000 px screen and the bottom at 1200, the diff is 800. That exceeds
        // 500, a quarter of the screen, so the WebView takes the visible frame's height.
        int heightDiff = Math.abs((ActivityUtil.getScreenHeight() - visibleFrame.bottom));

        if(heightDiff > ActivityUtil.getScreenHeight()/4){
            visibleFrameHeight = visibleFrame.height();
            // Checking the height first avoids calling requestLayout when nothing changed, since
            // each requestLayout triggers another layout pass and another call here.
            if(visibleFrameHeight != wv_web.getLayoutParams().height){
                wv_web.getLayoutParams().height = visibleFrameHeight;
                wv_web.requestLayout();
            }
        }else if(ViewGroup.LayoutParams.MATCH_PARENT != wv_web.getLayoutParams().height){
            wv_web.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            wv_web.requestLayout();
        }
    }

    @Override
    public void onEvent(EventInfo eventInfo) {

    }

}
