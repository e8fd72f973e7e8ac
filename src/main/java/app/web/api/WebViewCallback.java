/*
 * Listener contract through which a WebResource reports to its screen. It reports loading start,
 * progress and finish, titles and icons, errors, SSL errors, downloads, file choosers, full-screen
 * custom views and resource requests. It also carries hooks through which the screen decides how a
 * URL is handled. Only onCloseWindow and onWindowCreate have default bodies, so every implementer
 * must write each of the other methods.
 */
package app.web.api;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;

/**
 * What a web view tells its screen about its pages. The window calls have no use on every screen,
 * so they default to doing nothing.
 */
public interface WebViewCallback {
    void onReceivedTitle(String title);

    void onPageStarted(String url);

    void onStopLoading();

    void onScrollChanged();

    void onProgressChanged(int progress);

    void onShowCustomView(View view, Object data);

    void onHideCustomView();

    WebResourceResponse shouldInterceptRequest(String url);

    boolean shouldOverrideUrlLoading(String url);

    void onUpdateVisitedHistory(String url);

    void onPageFinished(String url);

    void onPageCommitVisible(String url);

    void onLoadResource(String url);

    void onResourceRequest(WebResource resource);

    void onFullscreenChanged(boolean fullscreen);

    void onReceivedError(WebResource resource, Object errorDes);

    /**
     * There are two onReceivedError overloads, one with an untyped description and one with a text
     * and the failing URL. Implementers must handle both.
     */
    void onReceivedError(WebResource resource, String errorDes, String url);

    boolean shouldOpenExternally(String url);

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    void onReceivedIcon(Bitmap icon);

    void onReceivedSslError(Object handler, SslError error);

    void onShowFileChooser(ValueCallback<?> valueCallback, String acceptTypes, WebChromeClient.FileChooserParams fileChooserParams);

    default void onCloseWindow(WebResource webView) {
    }

    default void onWindowCreate(WebResource webView, Message resultMsg) {
    }
}
