// Stand-in for the ad SDK's web view widget.
package com.bytedance.sdk.component.widget;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

public class SSWebView extends WebView {
    public SSWebView(Context context) {
        super(context);
    }

    public void a(String url, Map<String, String> headers) {
        loadUrl(url, headers);
    }

    public void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public void setDisplayZoomControls(boolean show) {
        getSettings().setDisplayZoomControls(show);
    }

    public void setDefaultTextEncodingName(String encoding) {
        getSettings().setDefaultTextEncodingName(encoding);
    }

    public static class BaseWebViewClient extends WebViewClient {
    }
}
