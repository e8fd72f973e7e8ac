/*
 * Tests LoginActivity's web login. It checks the page and mixed-content setting, and that cookies
 * are taken only once the session cookies exist. It also checks that load progress reaches the bar
 * and that pull-to-refresh is allowed only at the top. Events collects the ids of EventInfo posts
 * from the default EventBus.
 */
package big.instagram.profile.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.webkit.WebSettings;

import big.instagram.profile.bean.EventInfo;

import app.prefs.PrefsUtil;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * greenrobot EventBus finds handlers by the method name onEvent, so the class and the method
     * are public.
     */
    public static class Events {
        public final List<Integer> ids = new ArrayList<>();

        public void onEvent(EventInfo event) {
            ids.add(event.getId());
        }
    }

    @Test
    public void finishedPageWithTheSessionCookiesStoresThemAndCloses() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("https://www.instagram.com/accounts/login/", shadowOf(login.webView).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, login.webView.getSettings().getMixedContentMode());
        Events events = new Events();
        EventBus.getDefault().register(events);

        String url = "https://www.instagram.com/";
        CookieManager.getInstance().setCookie(url, "csrftoken=tok1");
        // With only the token cookie, page finish keeps the activity open; the session cookies are
        // still missing.
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, url);
        assertFalse(login.isFinishing());

        CookieManager.getInstance().setCookie(url, "sessionid=sess1");
        CookieManager.getInstance().setCookie(url, "ds_user_id=1001");
        // Once sessionid and ds_user_id are present, each cookie is stored under its own name
        // along with the whole cookie string. One event is posted and the screen closes.
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, url);
        assertEquals("sess1", PrefsUtil.getString("sessionid"));
        assertEquals("tok1", PrefsUtil.getString("csrftoken"));
        assertEquals("1001", PrefsUtil.getString("ds_user_id"));
        assertEquals(CookieManager.getInstance().getCookie(url), PrefsUtil.getString("instagram_cookie"));
        assertEquals(List.of(9002), events.ids);
        assertTrue(login.isFinishing());
        // Unregistered so this subscriber does not stay on the shared default bus for later tests.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void progressReachesTheBarAndPullToRefreshWorksOnlyAtTheTop() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The chrome client is called directly, and the bar must show the same value.
        shadowOf(login.webView).getWebChromeClient().onProgressChanged(login.webView, 40);
        assertEquals(40, login.pb_progress.getProgress());

        // Scrolled down, the refresh layout is expected to be off; back at the top it is on again.
        login.webView.scrollTo(0, 300);
        login.webView.computeVerticalScrollExtent();
        assertFalse(login.swiperefreshLayout.isEnabled());
        login.webView.scrollTo(0, 0);
        login.webView.computeVerticalScrollExtent();
        assertTrue(login.swiperefreshLayout.isEnabled());
    }
}
