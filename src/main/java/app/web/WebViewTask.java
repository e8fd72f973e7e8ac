package app.web;

import big.instagram.profile.webcore.MixedWebView;

public class WebViewTask implements Runnable {

  public final MixedWebView webView;

  public WebViewTask(MixedWebView webView) {
    this.webView = webView;
  }

  /**
   * Meant to be posted to run later; it only clears the web view's loading flag.
   */
  @Override
  public void run() {

    webView.setLoading(false);
  }
}
