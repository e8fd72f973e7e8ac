/*
 * Checks that WebViewActivity puts its web view in the root layout, loads the url extra and
 * registers itself as the "phoenix" JavaScript interface. After the page finishes, the injected
 * script must call back through that interface.
 */
package big.instagram.profile.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void loadsTheUrlWithItsScriptHooks() {
        String url = "http://127.0.0.1/stories/user/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        WebViewActivity act = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(act.webView);
        assertSame(act.ll_root_view, act.webView.getParent());
        assertEquals(url, web.getLastLoadedUrl());
        assertSame(act, web.getJavascriptInterface("phoenix"));

        web.getWebViewClient().onPageFinished(act.webView, url);
        // The script is expected within 600 ms of the page finishing, so it is evaluated on a
        // delay, not at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(web.getLastEvaluatedJavascript().contains("phoenix.OnVideoFound"));
    }
}
