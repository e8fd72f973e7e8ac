package app.web.js;

import big.instagram.profile.webcore.TWebView;

/**
 * The object a web view exposes to its pages' scripts; released with the web view.
 */
public class JsBridge {
    public TWebView webView;

    public JsBridge(TWebView webView) {
        this.webView = webView;
    }

    public void release() {
        webView = null;
    }
}
