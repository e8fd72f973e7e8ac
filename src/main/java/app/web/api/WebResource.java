/*
 * Interface over a web view that the screens drive. It covers history lookup and stepping back,
 * running scripts, clearing data and cookies, image, zoom and user-agent settings, window mode and
 * restoring saved state. Events travel the other way, through the WebViewCallback given to
 * setWebViewListener.
 */
package app.web.api;

import android.content.Context;
import android.os.Bundle;

import app.web.model.HitResult;
import app.web.model.WebItem;

/**
 * A web view as the app's screens drive it.
 */
public interface WebResource {
    WebItem goBackAndGetEntry();

    WebItem getHistoryItem(int index);

    void runJavascript(String script);

    void clearAllData();

    void clearCookies(Context context);

    boolean hasError();

    int getHistoryCount();

    int getHistoryIndex();

    HitResult getHitResult();

    boolean isWindowMode();

    void onDestroy();

    void restoreFromBundle(Bundle savedInstanceState);

    /**
     * The transport is typed as Object here, so an implementation decides what it accepts.
     */
    void sendWebViewTransport(WebResource webView, Object webviewTransport);

    void setNoImage(boolean noImage);

    void setTextZoom(int textZoom);

    void setUserAgent(String userAgent);

    void setWebViewListener(WebViewCallback listener);

    void setWindow(boolean window);
}
