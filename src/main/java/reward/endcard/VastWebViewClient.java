/*
 * Web view client for the VAST end card that turns HTTP errors on the main page into load-failure
 * reports.
 */
package reward.endcard;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.sdk.component.widget.SSWebView;

public class VastWebViewClient extends SSWebView.BaseWebViewClient {
    public final VastEndCardLoader loader;

    public VastWebViewClient(VastEndCardLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // The request details are read only on API 21 and above, so older devices report nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Errors on sub-resources such as images or scripts are ignored; only a main-frame
            // status code, for example 404, becomes the reported reason code.
            if (!request.isForMainFrame()) {
                return;
            }

            int statusCode = errorResponse.getStatusCode();
            String url = request.getUrl() != null ? request.getUrl().toString() : null;
            loader.reportLoadFailure(statusCode, url);
        }
    }
}
