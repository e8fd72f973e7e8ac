/*
 * Runnable that turns off the loading state of the given TWebView when run.
 */
package app.web;

import big.instagram.profile.webcore.TWebView;

public class WebViewTask implements Runnable {

  public final TWebView webView;

  public WebViewTask(TWebView webView) {
    this.webView = webView;
  }

  @Override
  public void run() {

    webView.setLoading(false);
  }
}
