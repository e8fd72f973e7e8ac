/*
 * Opens the privacy policy through PrivacyPolicyLinkListener from the home screen and checks the
 * bundled page in PrivacyPolicyDetailActivity. It then checks each way the page is loaded again:
 * the error view, tapping that view, and a pull to refresh. Last, it checks that a mailto link is
 * handed to an app that declares it handles that scheme.
 */
package big.instagram.profile.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import big.profile.picture.forinstagram.R;

import app.listeners.PrivacyPolicyLinkListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyDetailActivityTest {
    /**
     * Every load path in the test must end on this asset.
     */
    static final String ASSET = "file:///android_asset/web/privacy.html";

    @Test
    public void showsTheAssetAndReloadsIt() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Called with a null view; the intent the listener starts is then used to build the detail
        // screen.
        new PrivacyPolicyLinkListener(home).onClick(null);
        Intent open = shadowOf(home).getNextStartedActivity();
        PrivacyPolicyDetailActivity act = Robolectric.buildActivity(PrivacyPolicyDetailActivity.class, open).setup().get();
        ShadowWebView web = shadowOf(act.wv_web);
        assertEquals(ASSET, web.getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, act.wv_web.getSettings().getMixedContentMode());
        try (InputStream in = act.getAssets().open("web/privacy.html")) {
            // read() returns -1 on an empty file, so a positive first byte shows the asset has
            // content.
            assertTrue(in.read() > 0);
        }

        WebViewClient client = web.getWebViewClient();
        client.onReceivedError(act.wv_web, -2, "offline", ASSET);
        // The 200 ms idle gives the error view time to appear after the failed load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, act.v_error.getVisibility());
        act.findViewById(R.id.error_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ASSET, web.getLastLoadedUrl());
        assertEquals(View.GONE, act.v_error.getVisibility());

        // A blank page is loaded first, so the next assertion passes only if refresh loads the
        // asset again.
        act.wv_web.loadUrl("about:blank");
        // SwipeRefreshLayout keeps its listener in a private field; calling it through reflection
        // acts like a pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(act.swiperefreshLayout)).onRefresh();
        assertEquals(ASSET, web.getLastLoadedUrl());

        ComponentName mailApp = new ComponentName("mail.app", "mail.app.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(act.getPackageManager()).addActivityIfNotPresent(mailApp);
        // Without an activity whose filter matches VIEW with the mailto scheme, the link intent
        // would have nothing to resolve to.
        shadowOf(act.getPackageManager()).addIntentFilterForActivity(mailApp, filter);
        client.shouldOverrideUrlLoading(act.wv_web, "mailto:feedback@app.example");
        // The mailto link is expected to leave the web view and start an activity with the same
        // data.
        assertEquals("mailto:feedback@app.example", shadowOf(act).getNextStartedActivity().getDataString());
    }
}
