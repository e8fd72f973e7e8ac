/*
 * Extends WebView with fixed settings, cookie policy and a JavaScript interface applied at
 * construction, and forwards WebViewClient and WebChromeClient events to one optional
 * WebViewCallback held in webViewListener. The public flags loading, pageFinished and error are
 * written by page start, finish and error callbacks and by loadUrl and reload, and are read by
 * isLoading, hasError and the error forwarding. History accessors take a fresh copy of the
 * back/forward list on each call. onDestroy detaches the listener, clients and bridge and destroys
 * the view, so it must be the last call on an instance. The nested ChromeClient handles new
 * windows, file choosers and geolocation prompts, the last through a runtime permission request
 * followed by a confirmation dialog.
 */
package big.instagram.profile.webcore;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebIconDatabase;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;
import android.widget.EditText;

import big.instagram.profile.utils.PermissionUtil;
import big.instagram.profile.widget.dialog.CustomDialog;
import big.profile.picture.forinstagram.R;

import app.prefs.PrefsUtil;
import app.web.api.TransportHost;
import app.web.api.TransportListener;
import app.web.api.WebResource;
import app.web.api.WebViewCallback;
import app.web.js.JsBridge;
import app.web.model.HitResult;
import app.web.model.WebItem;

import lib.util.log.Logger;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

public class TWebView extends WebView implements WebResource {

    /**
     * The single receiver of every forwarded event; each forwarding site checks it for null, so
     * events are dropped while it is unset. onDestroy sets it back to null.
     */
    public WebViewCallback webViewListener = null;
    /**
     * Set by onPageStarted and setLoading; no callback here clears it, so isLoading relies on
     * pageFinished to report the end of a load.
     */
    public boolean loading = false;
    /**
     * Reset on each page start and set on page finish; it also gates error forwarding, so errors
     * arriving after a page has finished are recorded but not reported.
     */
    public boolean pageFinished = false;
    /**
     * Sticky error flag: set by onReceivedError and cleared only by loadUrl and reload.
     */
    public boolean error = false;
    /**
     * Window-mode flag written through setWindow or setWebViewAttached and returned by
     * isWindowMode.
     */
    public boolean window = false;
    /**
     * Extra headers sent with every loadUrl while the map is non-empty; getRequestHeaders hands
     * out this same map, so callers add or remove headers by mutating it.
     */
    public final Map<String, String> requestHeaders = new HashMap<>();
    /**
     * Registered under the JavaScript name "phoenix"; onDestroy removes that name and releases and
     * nulls the bridge, so both places must use the same name.
     */
    public JsBridge jsBridge;

    public TWebView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("deprecation")
    public TWebView(Context context, AttributeSet attrs) {
        // Passes the platform's default WebView style attribute, so all three constructors end in
        // the full one.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressWarnings("deprecation")
    public TWebView(final Context context, AttributeSet attrs, int defStyle) {
        // Never shows the overscroll glow, then configures settings, cookies, the bridge and both
        // clients before the view can load anything.
        super(context, attrs, defStyle);
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // A minimum font size of 1 lets pages render text as small as they specify instead of
        // being clamped upward.
        settings.setMinimumFontSize(1);
        settings.setMinimumLogicalFontSize(1);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Wide viewport plus overview mode loads pages zoomed out to fit the screen width; pinch
        // zoom stays on while the on-screen zoom buttons stay hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultFontSize(16);
        settings.setDefaultFixedFontSize(13);
        settings.setSupportMultipleWindows(false);
        settings.setEnableSmoothTransition(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        // Stores web databases in an app-private directory named "db" obtained from the context.
        settings.setDatabasePath(getContext().getDir("db", Context.MODE_PRIVATE).getPath());
        settings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(false);
        }

        // This is a static switch, so it turns off remote debugging of web contents for every
        // WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // CookieManager is a process-wide singleton, so accepting cookies here affects all
        // WebViews; the third-party setting, available from Lollipop, applies to this view only.
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cm.setAcceptThirdPartyCookies(this, true);
        }

        // The bridge is given this view; it stays registered until onDestroy removes it.
        jsBridge = new JsBridge(this);
        addJavascriptInterface(jsBridge, "phoenix");
        setHorizontalScrollBarEnabled(false);

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are only reported; with no listener nothing is downloaded.
                if (webViewListener != null) {
                    webViewListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            }
        });

        setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (webViewListener != null) {
                    // Prefers the URL of the current history entry over the callback's url
                    // argument, falling back to the argument when there is no entry or it has no
                    // URL.
                    WebBackForwardList backForwardList = copyBackForwardList();
                    WebHistoryItem backForwardItem = backForwardList.getCurrentItem();
                    if (backForwardItem != null && backForwardItem.getUrl() != null) {
                        webViewListener.onUpdateVisitedHistory(backForwardItem.getUrl());
                    } else {
                        webViewListener.onUpdateVisitedHistory(url);
                    }

                    // On API levels up to M, a visible-commit notification is also sent from here
                    // with the url argument.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && webViewListener != null) {
                        webViewListener.onPageCommitVisible(url);
                    }
                }
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                super.onFormResubmission(view, dontResend, resend);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                if (webViewListener != null) {
                    webViewListener.onLoadResource(url);
                }
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                if (webViewListener != null) {
                    webViewListener.onPageCommitVisible(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Set before notifying the listener, so isLoading already returns false inside the
                // listener's onPageFinished.
                pageFinished = true;
                if (webViewListener != null) {
                    webViewListener.onPageFinished(url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new page starts with loading true and pageFinished false, so isLoading reports
                // true until onPageFinished runs.
                loading = true;
                pageFinished = false;
                if (webViewListener != null) {
                    webViewListener.onPageStarted(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The flag is recorded for every error; the listener hears only errors that arrive
                // before the page finishes.
                error = true;
                if (!pageFinished && webViewListener != null) {
                    webViewListener.onReceivedError(TWebView.this, description, failingUrl);
                }
            }

            @Override
            public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm) {
                String username = null;
                String password = null;
                // Stored credentials are looked up only when the handler allows reuse and a view
                // is present.
                boolean reuse = handler.useHttpAuthUsernamePassword() && view != null;

                if (reuse) {
                    String[] credentials = view.getHttpAuthUsernamePassword(host, realm);
                    // Only an array of exactly two entries is used, read as username then
                    // password.
                    if (credentials != null && credentials.length == 2) {
                        username = credentials[0];
                        password = credentials[1];
                    }
                }
                // With both values found the request proceeds silently; otherwise the user is
                // prompted, with any single stored value prefilled into its field.
                if (username != null && password != null) {
                    handler.proceed(username, password);
                } else {

                    final View dialogView = PrefsUtil.inflateView(R.layout.dialog_authentication_item);
                    if (username != null) {
                        ((EditText) dialogView.findViewById(R.id.edit_input_username)).setText(username);
                    }
                    if (password != null) {
                        ((EditText) dialogView.findViewById(R.id.edit_input_password)).setText(password);
                    }

                    // The title resource is a format string that receives the host, so its
                    // placeholder must take one string.
                    String title = context.getResources().getString(R.string.authentication_dialog_title);
                    String message = String.format(title, host);

                    CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(context);
                    dialogBuilder.setNegativeButton(R.string.settings_dialog_cancel, null);
                    dialogBuilder.setTitle(message);
                    dialogBuilder.setMessage("");
                    dialogBuilder.setView(dialogView);

                    final CustomDialog dialog = dialogBuilder.create();

                    // On OK the entered values are saved for this host and realm before
                    // proceeding, so a later challenge that allows reuse is answered without the
                    // dialog.
                    dialogBuilder.setPositiveButton(R.string.settings_dialog_ok, new CustomDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog dialog) {
                            dialog.forceDismiss();
                            String username = ((EditText) dialogView.findViewById(R.id.edit_input_username)).getText().toString();
                            String password = ((EditText) dialogView.findViewById(R.id.edit_input_password)).getText().toString();
                            setHttpAuthUsernamePassword(host, realm, username, password);
                            handler.proceed(username, password);
                        }
                    });

                    dialogBuilder.setNegativeButton(R.string.settings_dialog_cancel, new CustomDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog dialog) {
                            dialog.forceDismiss();
                            handler.cancel();
                        }
                    });

                    // Dismissing the dialog by other means also cancels the request, so the
                    // handler does not stay unanswered.
                    dialog.setDismissListener(new CustomDialog.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            handler.cancel();
                        }
                    });

                    dialog.show();
                    // Focus goes to the username field once the dialog is shown.
                    dialogView.findViewById(R.id.edit_input_username).requestFocus();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (webViewListener != null) {
                    // The listener decides through the handler whether the load continues.
                    webViewListener.onReceivedSslError(handler, error);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (webViewListener != null) {
                    // A non-null response from the listener replaces the network load; null falls
                    // through to the default handling.
                    WebResourceResponse response = webViewListener.shouldInterceptRequest(url);
                    if (response != null) {
                        return response;
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no listener this returns false, which lets the WebView load the URL itself.
                return webViewListener != null && webViewListener.shouldOverrideUrlLoading(url);
            }
        });

        // The chrome client keeps a reference to this view to reach its listener and context.
        setWebChromeClient(new ChromeClient(this));
    }

    @Override
    public WebItem goBackAndGetEntry() {
        // Steps back, then reads the current entry from a fresh copy of the history to build the
        // returned item with title, URLs and favicon.
        goBack();
        WebBackForwardList backForwardList = copyBackForwardList();
        WebHistoryItem backForwardItem = backForwardList.getCurrentItem();
        return new WebItem(
                backForwardItem.getTitle(),
                backForwardItem.getUrl(),
                backForwardItem.getOriginalUrl(),
                backForwardItem.getFavicon());
    }

    @Override
    public WebItem getHistoryItem(int index) {
        // Returns null when the history has no item at the index; the favicon is not copied into
        // the result.
        WebBackForwardList backForwardList = copyBackForwardList();
        WebHistoryItem backForwardItem = backForwardList.getItemAtIndex(index);
        if (backForwardItem != null) {
            return new WebItem(
                    backForwardItem.getTitle(),
                    backForwardItem.getUrl(),
                    backForwardItem.getOriginalUrl(),
                    null);
        }
        return null;
    }

    @Override
    public void runJavascript(String script) {
        // Runs the script with no result callback, so any value it returns is discarded.
        super.evaluateJavascript(script, null);
    }

    @Override
    public void clearAllData() {
        // Clears the cache including files on disk, then all stored icons and all web storage for
        // every origin.
        super.clearCache(true);
        WebIconDatabase.getInstance().removeAllIcons();
        WebStorage.getInstance().deleteAllData();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void clearCookies(Context context) {
        CookieManager cm = CookieManager.getInstance();
        // From Lollipop cookies are removed asynchronously with no completion callback; older
        // versions must create the sync manager before calling the older removal method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cm.removeAllCookies(null);
        } else {
            CookieSyncManager.createInstance(context);
            cm.removeAllCookie();
        }
    }

    @SuppressWarnings("deprecation")
    public void clearFormData(Context context) {
        WebViewDatabase.getInstance(context).clearFormData();
    }

    public void clearSavedCredentials(Context context) {
        // Clears saved form passwords and the HTTP authentication credentials stored by the login
        // dialog above.
        WebViewDatabase.getInstance(context).clearUsernamePassword();
        WebViewDatabase.getInstance(context).clearHttpAuthUsernamePassword();
    }

    @Override
    public boolean canGoBack() {
        return super.canGoBack();
    }

    @Override
    public boolean canGoForward() {
        return super.canGoForward();
    }

    @Override
    public int computeVerticalScrollExtent() {
        // The framework queries this while handling scroll bars, so the listener's onScrollChanged
        // fires on every such query rather than only on actual scrolls.
        if (webViewListener != null) {
            webViewListener.onScrollChanged();
        }
        return super.computeVerticalScrollExtent();
    }

    public boolean isAtTop() {
        // True only when the vertical scroll offset is exactly 0.
        return getScrollY() == 0;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * A web view handed to another window's transport is in window mode.
     */
    public static void setWebViewAttached(TWebView webView, boolean attached) {
        webView.setWindow(attached);
    }

    /**
     * Lets WebViewAttachHandler obtain the TWebView from a transport host; hosts passed to that
     * handler must implement it.
     */
    public interface WebViewHost extends TransportHost {
        TWebView getWebView();
    }

    public boolean isLoading() {
        // True only between a page start and its finish: after onPageStarted loading is true and
        // pageFinished false, giving true; after onPageFinished it gives false.
        return loading && !pageFinished;
    }

    @Override
    public boolean hasError() {
        return error;
    }

    @SuppressWarnings("deprecation")
    @Override
    public int getHistoryCount() {
        // Both history getters copy the whole back/forward list on each call.
        return copyBackForwardList().getSize();
    }

    @SuppressWarnings("deprecation")
    @Override
    public int getHistoryIndex() {
        return copyBackForwardList().getCurrentIndex();
    }

    @SuppressWarnings("deprecation")
    @Override
    public HitResult getHitResult() {
        WebView.HitTestResult res = null;
        try {
            // Any exception from the platform hit test is swallowed and treated as no result.
            res = getHitTestResult();
        } catch (Exception ignored) {
        }
        int type = 0;
        if (res == null) {
            // No hit result maps to type 0 with no extra data.
            return new HitResult(0, null);
        }
        // Maps each platform hit type to a number from 1 to 9 and anything else to 0, passing the
        // extra string through; for example IMAGE_TYPE becomes 5 and EDIT_TEXT_TYPE becomes 9.
        switch (res.getType()) {
            case HitTestResult.ANCHOR_TYPE:
                type = 1;
                break;
            case HitTestResult.PHONE_TYPE:
                type = 2;
                break;
            case HitTestResult.GEO_TYPE:
                type = 3;
                break;
            case HitTestResult.EMAIL_TYPE:
                type = 4;
                break;
            case HitTestResult.IMAGE_TYPE:
                type = 5;
                break;
            case HitTestResult.IMAGE_ANCHOR_TYPE:
                type = 6;
                break;
            case HitTestResult.SRC_ANCHOR_TYPE:
                type = 7;
                break;
            case HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                type = 8;
                break;
            case HitTestResult.EDIT_TEXT_TYPE:
                type = 9;
                break;
            default:
                break;
        }
        return new HitResult(type, res.getExtra());
    }

    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    @Override
    public WebSettings getSettings() {
        return super.getSettings();
    }

    @Override
    public boolean isWindowMode() {
        return window;
    }

    @Override
    public void loadUrl(String url) {
        try {
            // Each new load clears the error flag, so hasError describes only this load and later
            // ones.
            error = false;
            // With headers present the header-taking overload is used; if it throws, the exception
            // is logged and the URL is loaded again without headers.
            if (requestHeaders.size() > 0) {
                super.loadUrl(url, requestHeaders);
                return;
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }
        super.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        // Order matters: loading stops and the listener is cleared first, so no callback reaches
        // the listener during teardown.
        if (isLoading()) {
            stopLoading();
        }
        webViewListener = null;
        getSettings().setJavaScriptEnabled(false);
        removeJavascriptInterface("phoenix");
        clearHistory();
        setWebChromeClient(null);
        setWebViewClient(null);
        setOnLongClickListener(null);
        if (jsBridge != null) {
            jsBridge.release();
            jsBridge = null;
        }
        // The view is removed from its parent before destroy, as the platform expects destroy to
        // be called on a detached WebView.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        super.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers acts on JavaScript timers for all WebViews in the process, not only this
        // one.
        resumeTimers();
    }

    @Override
    public void reload() {
        super.reload();
        // Clearing the flag after starting the reload drops errors from the previous load.
        error = false;
    }

    @Override
    public void requestFocusNodeHref(Message hrefMsg) {
        super.requestFocusNodeHref(hrefMsg);
    }

    @Override
    public void restoreFromBundle(Bundle savedInstanceState) {
        // Restores back/forward history and state from a bundle saved by the platform's saveState.
        restoreState(savedInstanceState);
    }

    @Override
    public void sendWebViewTransport(WebResource webView, Object webviewTransport) {
        // Completes a new-window request: the message's obj must be a WebViewTransport, which
        // receives the new view before the message is sent back to its target. Nothing happens
        // when either argument is null.
        if (webView != null && webviewTransport != null) {
            Message resultMsg = (Message) webviewTransport;
            ((WebViewTransport) resultMsg.obj).setWebView((WebView) webView);
            resultMsg.sendToTarget();
        }
    }

    @Override
    public void setNoImage(boolean noImage) {
        // Passing true stops images from loading automatically.
        getSettings().setLoadsImagesAutomatically(!noImage);
    }

    @Override
    public void setTextZoom(int textZoom) {
        // Text zoom is a percentage, where 100 is the default size.
        getSettings().setTextZoom(textZoom);
    }

    @Override
    public void setUserAgent(String userAgent) {
        getSettings().setUserAgentString(userAgent);
    }

    @Override
    public void setWebViewListener(WebViewCallback listener) {
        webViewListener = listener;
    }

    @Override
    public void setWindow(boolean val) {
        this.window = val;
    }

    /**
     * Marks the host's web view as being in window mode once its transport is ready; a host that
     * is not a WebViewHost makes the cast fail.
     */
    public static class WebViewAttachHandler implements TransportListener {
        @Override
        public void onTransportReady(Context context, TransportHost host) {
            if (host != null) {
                setWebViewAttached(((WebViewHost) host).getWebView(), true);
            }
        }
    }

    public static class ChromeClient extends WebChromeClient {

        private final TWebView webView;
        /**
         * Non-null while a geolocation confirmation dialog is open; both dialog buttons reset it
         * so a later prompt can show.
         */
        public CustomDialog permissionDialog = null;

        public ChromeClient(TWebView webView) {
            super();
            this.webView = webView;
        }

        @Override
        public void onCloseWindow(WebView webView) {
            super.onCloseWindow(webView);
            if (this.webView.webViewListener != null) {
                this.webView.webViewListener.onCloseWindow(this.webView);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Logger.logDebug("console msg=" + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The listener receives the result message, which sendWebViewTransport expects as its
            // transport argument; returning true tells the WebView the request is being handled.
            if (webView.webViewListener != null) {
                webView.webViewListener.onWindowCreate(webView, resultMsg);
            }
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            String[] permissions = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
            // The view's context must be an Activity for the permission request; the cast fails
            // otherwise.
            PermissionUtil.requestPermission((Activity) webView.getContext(), permissions, new GeoPermissionCallback(origin, callback));
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (webView.webViewListener != null) {
                webView.webViewListener.onHideCustomView();
            }
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            // Every beforeunload prompt is confirmed at once, so leaving a page never shows a
            // dialog.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (webView.webViewListener != null) {
                webView.webViewListener.onProgressChanged(newProgress);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            if (webView.webViewListener != null) {
                webView.webViewListener.onReceivedIcon(icon);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (webView.webViewListener != null) {
                webView.webViewListener.onReceivedTitle(title);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            if (webView.webViewListener != null) {
                webView.webViewListener.onShowCustomView(view, callback);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            String acceptType = "*/*";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (acceptTypes != null && !acceptTypes.getClass().isArray()) {
                    throw new IllegalArgumentException("param is not an array");
                }
                acceptType = acceptTypes == null || Array.getLength(acceptTypes) == 0 ? "*/*" : acceptTypes[0];
            }
            if (this.webView.webViewListener != null) {
                this.webView.webViewListener.onShowFileChooser(filePathCallback, acceptType, fileChooserParams);
            }
            // Returning true tells the WebView that the chooser is handled and that its callback
            // will be answered later.
            return true;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            super.onConsoleMessage(message, lineNumber, sourceID);
            // The older console callback is logged in the same way as the newer one.
            Logger.logDebug("console msg=" + message);
        }

        public class GeoPermissionCallback implements PermissionUtil.PermissionListener {

            private final String origin;
            private final GeolocationPermissions.Callback callback;

            public GeoPermissionCallback(String origin, GeolocationPermissions.Callback callback) {
                this.origin = origin;
                this.callback = callback;
            }

            @Override
            public void onDenied() {
                // Denial is reported with retain set to true, so the WebView remembers the refusal
                // for this origin.
                callback.invoke(origin, false, true);
            }

            @Override
            public void onGranted() {
                // Only one confirmation dialog is shown at a time; a grant arriving while one is
                // open returns without showing another.
                if (permissionDialog != null) {
                    return;
                }
                CustomDialog.Builder builder = new CustomDialog.Builder(webView.getContext());
                builder.setTitle(PrefsUtil.getStringRes(R.string.web_gps_location));
                String str;
                // Origins longer than 50 characters are cut for display; a 60-character origin
                // shows its first 50 characters followed by three dots.
                if (origin.length() > 50) {
                    str = origin.subSequence(0, 50) + "...";
                } else {
                    str = origin;
                }
                builder.setMessage(str + PrefsUtil.getStringRes(R.string.web_message_location))
                        .setPositiveButton(PrefsUtil.getStringRes(R.string.web_action_allow), new AllowClickListener())
                        .setNegativeButton(PrefsUtil.getStringRes(R.string.web_action_dont_allow), new DenyClickListener());
                permissionDialog = builder.create();
                permissionDialog.show();
            }

            public class AllowClickListener implements CustomDialog.OnDialogClickListener {

                public AllowClickListener() {
                }

                @Override
                public void onClick(CustomDialog dialog) {
                    // Grants location to the origin and asks the WebView to remember the choice,
                    // then clears permissionDialog so a later request can show a new dialog.
                    callback.invoke(origin, true, true);
                    dialog.dismiss();
                    permissionDialog = null;
                }
            }

            public class DenyClickListener implements CustomDialog.OnDialogClickListener {

                public DenyClickListener() {
                }

                @Override
                public void onClick(CustomDialog dialog) {
                    // Refuses location and asks the WebView to remember the choice, then clears
                    // permissionDialog in the same way as the allow button.
                    callback.invoke(origin, false, true);
                    dialog.dismiss();
                    permissionDialog = null;
                }
            }
        }
    }
}
