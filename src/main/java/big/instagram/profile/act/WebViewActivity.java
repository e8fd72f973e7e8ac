/*
 * Loads the URL from the "url" intent extra in a WebView created in code, and injects a script
 * after each page finishes that looks for a story video or image on the page. The script reports
 * its find by calling OnVideoFound through the JavaScript bridge named "phoenix", which here only
 * logs the data. loadPage needs initView to have created the WebView first, and installs fresh
 * clients on each call.
 */
package big.instagram.profile.act;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import big.instagram.profile.AppApplication;
import big.instagram.profile.base.BaseActivity;
import big.instagram.profile.bean.EventInfo;
import big.profile.picture.forinstagram.R;

import butterknife.Bind;

import lib.util.log.Logger;

public class WebViewActivity extends BaseActivity {

    @Bind(R.id.ll_root_view)
    public LinearLayout ll_root_view;

    /**
     * Created in initView rather than in the layout, so it stays null until then; loadPage returns
     * early in that case.
     */
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activ_webview;
    }

    @Override
    public void initView(View view) {
        webView = new WebView(this);
        final WebSettings settings = webView.getSettings();
        // JavaScript must be enabled for the injected script and the bridge to run.
        settings.setJavaScriptEnabled(true);
        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setNeedInitialFocus(true);

        // 设置支持缩放
        settings.setSupportZoom(true);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);

        settings.setEnableSmoothTransition(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDisplayZoomControls(false);

        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);// 设置支持H5存储，以及对localStorage的使用
        settings.setDatabaseEnabled(true);// 设置支持数据库存储
        // Lets scripts open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // A static call, so it turns off remote debugging for every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false);
        ll_root_view.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Exposes this activity to pages as window.phoenix. Only @JavascriptInterface methods are
        // callable, and OnVideoFound is the only one.
        webView.addJavascriptInterface(this, "phoenix");
        loadPage(getIntent().getStringExtra("url"));
    }

    @JavascriptInterface
    public void OnVideoFound(String data){
        String message = "OnVideoFound====" + data;
        if (1 >= Logger.logLevel) {
            Log.d("!=!",
                    "  \n\u250c\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2510\n|   "
                    + message
                    + "\n\u251c\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2524\n");
        }
    }

    public void loadPage(String url){
        if(webView==null) return;
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                AppApplication.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 5000);
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every navigation itself, so links stay in
                // this screen.
                return false;
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                // 页面加载完成后注入脚本，查找快拍中的视频或图片并回调OnVideoFound
                AppApplication.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.evaluateJavascript("if(typeof(phxVideoSpiderTicks)==\"undefined\"){var phxVideoIsFound=false;var phxVideoSpiderTicks=0;var phxVideoSpiderTickCount=5;step_one()}function step_one(){var video=document.querySelector('video');if(video==undefined){var button=document.querySelector('button');if(button){button.click()}}setTimeout(\"getStorys()\",1000)}function getStorys(){try{if(phxVideoIsFound)return;if(phxVideoSpiderTicks>phxVideoSpiderTickCount)return;phxVideoSpiderTicks++;var data={};var user=window._sharedData.entry_data.StoriesPage[0].user;data.username=user.username;data.profile_pic_url=user.profile_pic_url;var video=document.querySelector('video');var img=document.querySelector('img');data.display_url=[];if(video){var info={};var source=video.getElementsByTagName('source')[0];if(source){info.video_url=source.src}var img=video.parentElement.getElementsByTagName(\"img\")[0];if(img){info.display_url=img.src}data.display_url.push(info)}else if(img){if(img.srcset.length>0){var info={};info.display_url=img.currentSrc;data.display_url.push(info)}}if(data.display_url.length>0){alert(JSON.stringify(data));console.log('data===='+JSON.stringify(data));phoenix.OnVideoFound(JSON.stringify(data));phxVideoIsFound=true}if(!phxVideoIsFound){setTimeout(\"step_one()\",1000)}}catch(e){console.log('getStorys error===='+e)}}", null);
                    }
                }, 500);
            }

        });
        // Stops any load in progress before starting the new URL.
        webView.stopLoading();
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onEvent(EventInfo eventInfo) {

    }
}
