/*
 * Tests FullImageActivity, the screen that shows one user's picture, opened from a
 * PictureTestSupport search-result intent. It covers the picture load, history and favourites, the
 * view-on-site link, and the higher-quality path with and without login, ad and network. It also
 * covers saving into MediaStore. An Events recorder on the default EventBus collects posted ids
 * for the tests to check. tearDown destroys the activity and clears the remote-config file
 * property and cached instance, so a config written by one test does not reach the next.
 */
package big.instagram.profile.act;

import static big.instagram.profile.act.PictureTestSupport.searchResult;
import static big.instagram.profile.act.PictureTestSupport.user;
import static big.instagram.profile.act.PictureTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.cache.FavoriteDao;
import app.cache.UserDao;
import app.prefs.PrefsUtil;
import app.prefs.RemoteConfig;
import app.util.media.SpHelper;
import big.instagram.profile.bean.InstaUser;
import big.instagram.profile.utils.EventUtil;
import big.profile.picture.forinstagram.R;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FullImageActivityTest {
    /**
     * Registered in setUp and unregistered in tearDown; its ids list gathers the ids of events
     * posted while a test runs.
     */
    final PictureTestSupport.Events events = new PictureTestSupport.Events();
    ActivityController<FullImageActivity> controller;

    @Before
    public void setUp() throws Exception {
        new PictureTestSupport();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        if (controller != null) controller.pause().stop().destroy();
        System.clearProperty("remote.config.file");
        RemoteConfig.instance = null;
    }

    FullImageActivity open(Intent result) {
        controller = Robolectric.buildActivity(FullImageActivity.class, result).setup();
        return controller.get();
    }

    @Test
    public void openingUserShowsPictureAndRecordsHistory() throws Exception {
        Intent result = searchResult("river", 0);
        // The user is made a favourite before the screen opens, so the favourite icon starts
        // selected.
        FavoriteDao.getInstance().add(user(result).toFavoriteItem());
        FullImageActivity activity = open(result);
        waitFor(() -> activity.spin_kit.getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, activity.iv_fill_image.getVisibility());
        assertNotNull(activity.iv_fill_image.getDrawable());
        assertTrue(activity.iv_favorite.isSelected());
        // Opening the screen records the user, river.stones, in history.
        assertEquals("river.stones", UserDao.getInstance().getAll().get(0).username);
        assertTrue(events.ids.contains(9006));
    }

    @Test
    public void favoriteTapStoresThenRemovesUser() throws Exception {
        Intent result = searchResult("pixel", 0);
        String picUrl = user(result).profile_pic_url;
        FullImageActivity activity = open(result);
        // Each tap on the favourite icon toggles the stored favourite, checked here by picture
        // URL, and the icon's selected state.
        activity.iv_favorite.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FavoriteDao.getInstance().existsByPicUrl(picUrl));
        assertTrue(activity.iv_favorite.isSelected());
        assertTrue(events.ids.contains(9005));

        activity.iv_favorite.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FavoriteDao.getInstance().existsByPicUrl(picUrl));
        assertFalse(activity.iv_favorite.isSelected());
    }

    @Test
    public void viewOnSiteOpensProfileInSiteApp() throws Exception {
        FullImageActivity activity = open(searchResult("sunny", 0));
        activity.findViewById(R.id.zoomImageViewViewOnInstagram).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://www.instagram.com/sunny_tides", next.getDataString());
        // The profile URL is aimed at the site's own app package.
        assertEquals("com.instagram.android", next.getPackage());
    }

    @Test
    public void higherQualityAsksForLoginThenShowsHdPictureAfterTheAd() throws Exception {
        FullImageActivity activity = open(searchResult("stones", 0));
        waitFor(() -> activity.spin_kit.getVisibility() == View.GONE);
        Drawable thumb = activity.iv_fill_image.getDrawable();

        // An empty cookie counts as logged out, so the quality tap opens the LoginDialog fragment
        // with a 0.6 dim.
        PrefsUtil.putValue("instagram_cookie", "");
        activity.ll_improve_quality.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment login = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LoginDialog");
        assertEquals(0.6f, login.getDialog().getWindow().getAttributes().dimAmount, 0.001f);

        PrefsUtil.putValue("instagram_cookie", "csrftoken=c1; sessionid=s1; ds_user_id=1001");
        File config = File.createTempFile("remote", ".json");
        Files.write(config.toPath(), "{\"ad_interstitial_switch\": true}".getBytes());
        // A temporary config file enables the interstitial switch. Nulling RemoteConfig.instance
        // makes getInstance load that file, and waitFor holds until the flag reads true.
        System.setProperty("remote.config.file", config.getPath());
        RemoteConfig.instance = null;
        waitFor(() -> RemoteConfig.getInstance().getBoolean("ad_interstitial_switch"));
        // With a cookie in place, posting 9002 is followed by the larger picture loading. The test
        // waits for the spinner to hide and the drawable to change.
        EventUtil.post(9002);
        waitFor(() -> activity.spin_kit.getVisibility() == View.GONE && activity.iv_fill_image.getDrawable() != thumb);

        // Together, event 201, the size label 1080x1080, the disabled quality button and the
        // 1080.png URL show that the HD version is on screen.
        assertTrue(events.ids.contains(201));
        assertEquals("1080x1080", activity.tv_quality.getText().toString());
        assertFalse(activity.ll_improve_quality.isEnabled());
        assertNotSame(thumb, activity.iv_fill_image.getDrawable());
        assertTrue(FullImageActivity.getImageUrl(activity).endsWith("/1080.png"));
    }

    @Test
    public void higherQualityWithoutAnAdShowsTheLargestVersionOnceTheSiteIsReached() throws Exception {
        FullImageActivity activity = open(searchResult("pixel", 0));
        waitFor(() -> activity.spin_kit.getVisibility() == View.GONE);
        CharSequence thumbSize = activity.tv_quality.getText();

        // Offline, the tap shows the spinner until loadingHd clears, then hides it and keeps the
        // old size label.
        PictureTestSupport.offline(true);
        try {
            activity.ll_improve_quality.performClick();
            assertEquals(View.VISIBLE, activity.spin_kit.getVisibility());
            waitFor(() -> !activity.loadingHd);
        } finally {
            PictureTestSupport.offline(false);
        }
        assertEquals(View.GONE, activity.spin_kit.getVisibility());
        assertEquals(thumbSize, activity.tv_quality.getText());

        // Back online, the same tap loads the 1080 version.
        activity.ll_improve_quality.performClick();
        waitFor(() -> activity.spin_kit.getVisibility() == View.GONE);
        assertEquals("1080x1080", activity.tv_quality.getText().toString());
        assertTrue(FullImageActivity.getImageUrl(activity).endsWith("/1080.png"));
    }

    @Test
    public void saveWritesIntoMediaStoreAndOpensDownloads() throws Exception {
        PictureTestSupport.useMediaStore();
        Intent result = searchResult("maple", 0);
        InstaUser user = user(result);
        // The intent returned by save is checked to open DownloadActivity.
        Intent next = PictureTestSupport.save(result);

        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
             InputStream picture = new URL(user.profile_pic_url).openStream()) {
            assertTrue(cursor.moveToFirst());
            // The saved file is named by the MD5 of the picture URL plus .jpg, and its size
            // matches the bytes fetched from that URL.
            assertEquals(SpHelper.md5Hex(user.profile_pic_url) + ".jpg",
                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
            File saved = new File(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
            assertEquals(picture.readAllBytes().length, saved.length());
        }
    }
}
