// Stand-in for the ad SDK's web view widget.
package com.bytedance.sdk.component.widget;

import android.content.Context;
import android.webkit.WebView;

import java.util.Map;

public class SSWebView extends WebView {
    public SSWebView(Context context) {
        super(context);
    }

    public void a(String url, Map<String, String> headers) {
        loadUrl(url, headers);
    }
}
