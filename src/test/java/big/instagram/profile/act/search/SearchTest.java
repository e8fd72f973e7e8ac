/*
 * Tests the home screen's search fragment against the site that StandinSite.start serves. It
 * covers results for a shared profile link, the end of loading when the site is unreachable, the
 * toast for an empty query, the login dialog when there is no valid session, and the recent-users
 * list. setUp starts the site before the home activity, and searchFor types, taps and idles once.
 * Replies arrive off the main thread, so tests poll with waitFor.
 */
package big.instagram.profile.act.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static big.instagram.profile.act.PictureTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import big.instagram.profile.act.FullImageActivity;
import big.instagram.profile.act.HistoryActivity;
import big.instagram.profile.act.HomeActivity;
import big.instagram.profile.act.LoginActivity;
import big.instagram.profile.act.PictureTestSupport;
import big.instagram.profile.act.ins.dialog.LoginDialog;
import big.instagram.profile.bean.InstaUser;
import big.instagram.profile.utils.EventUtil;
import big.profile.picture.forinstagram.R;

import app.cache.UserDao;
import app.prefs.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.site.StandinSite;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    HomeActivity home;
    SearchFragment search;

    @Before
    public void setUp() {
        // The site must be up before the activity sends its first request.
        StandinSite.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        search = home.searchFragment;
    }

    void searchFor(String text) {
        search.et_url.setText(text);
        home.findViewById(R.id.fl_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    LoginDialog loginDialog() {
        // Looks the dialog up by its tag; null when it is not shown or has been dismissed.
        return (LoginDialog) home.getSupportFragmentManager().findFragmentByTag("LoginDialog");
    }

    @Test
    public void sharedLinkListsMatchingUsersAndARowOpensItsPicture() throws Exception {
        // A cookie with a session lets the search go through without the login dialog.
        PrefsUtil.putValue("instagram_cookie", "csrftoken=c1; sessionid=s1; ds_user_id=1001");
        // A shared profile link with a query string is expected to list two users, checked here
        // through row index 1.
        searchFor("https://www.instagram.com/maple?igshid=abc123");
        waitFor(() -> search.searchAdapter.getCount() > 0);

        assertEquals(2, search.searchAdapter.getCount());
        assertEquals(View.VISIBLE, search.listview.getVisibility());
        View row = search.searchAdapter.getView(1, null, search.listview);
        assertEquals("maple_leaf_run", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("Lea Fenwick", ((TextView) row.findViewById(R.id.tv_full_name)).getText().toString());

        row.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's user goes to the picture screen in the "user" extra.
        assertEquals(1002L, ((InstaUser) next.getSerializableExtra("user")).pk);
    }

    @Test
    public void unreachableSiteEndsTheLoading() throws Exception {
        PrefsUtil.putValue("instagram_cookie", "csrftoken=c1; sessionid=s1; ds_user_id=1001");
        // Kept in try/finally so the proxy properties are always cleared; otherwise https calls in
        // later tests would fail.
        PictureTestSupport.offline(true);
        try {
            searchFor("maple");
            // Loading is taken as over when progressDialog is set back to null, with no results
            // listed.
            waitFor(() -> home.progressDialog == null);
        } finally {
            PictureTestSupport.offline(false);
        }
        assertNull(home.progressDialog);
        assertEquals(0, search.searchAdapter.getCount());
    }

    @Test
    public void emptyQueryShowsToast() {
        // An empty query only shows the toast.
        searchFor("");
        assertEquals(home.getString(R.string.input_cannot_null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginDialogOpensWithoutASessionAndLeadsToLogin() throws Exception {
        // No cookie is stored here, so the search is expected to open the login dialog within two
        // seconds.
        searchFor("maple");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LoginDialog dialog = loginDialog();
        assertEquals(View.VISIBLE, dialog.login_view_layout.getVisibility());
        dialog.contentView.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Tapping login also dismisses the dialog.
        assertNull(loginDialog());

        // a stored cookie the site refuses (no session) answers 401, which opens the dialog too
        PrefsUtil.putValue("instagram_cookie", "csrftoken=c1");
        searchFor("maple");
        waitFor(() -> loginDialog() != null);
        assertNotNull(loginDialog());
    }

    @Test
    public void searchPageShowsRecentUsersAndMoreOpensHistory() throws Exception {
        // The history list is a child fragment of the search fragment.
        HistoryFragment history = (HistoryFragment) search.getChildFragmentManager().findFragmentById(R.id.fragment_history);
        for (int pk = 1001; pk <= 1004; pk++) {
            InstaUser user = new InstaUser();
            user.pk = pk;
            user.username = "user" + pk;
            user.profile_pic_url = "https://i.instagram.com/standin/pic/" + pk + "/150.png";
            UserDao.getInstance().add(user);
        }
        // Posting this id is expected to make the history fragment reload from UserDao.
        EventUtil.post(9006);
        waitFor(() -> history.adapter.getItemCount() > 0);

        // Four users were added but three are listed, with the more link shown for the rest.
        assertEquals(3, history.adapter.getItemCount());
        assertEquals(View.GONE, history.ll_empty.getVisibility());
        assertEquals(View.VISIBLE, history.ll_more.getVisibility());
        history.ll_more.performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
