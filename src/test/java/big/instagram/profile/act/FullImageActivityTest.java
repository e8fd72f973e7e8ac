package big.instagram.profile.act;

import static big.instagram.profile.act.PictureTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import app.cache.FavoriteDao;
import app.cache.UserDao;
import app.util.media.SpHelper;
import big.instagram.profile.bean.InstaUser;
import big.profile.picture.forinstagram.R;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FullImageActivityTest {
    PictureTestSupport support;
    final PictureTestSupport.Events events = new PictureTestSupport.Events();
    ActivityController<FullImageActivity> controller;

    @Before
    public void setUp() throws Exception {
        support = new PictureTestSupport();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        if (controller != null) controller.pause().stop().destroy();
        support.server.stop(0);
    }

    FullImageActivity open(InstaUser user) {
        controller = PictureTestSupport.open(user);
        return controller.get();
    }

    @Test
    public void openingUserShowsPictureAndRecordsHistory() throws Exception {
        FavoriteDao.getInstance().add(support.user("ann").changeFavoriteItem());
        FullImageActivity activity = open(support.user("ann"));
        waitFor(() -> activity.spin_kit.getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, activity.iv_fill_image.getVisibility());
        assertTrue(activity.iv_fill_image.getDrawable() != null);
        assertTrue(activity.iv_favorite.isSelected());
        assertEquals("ann", UserDao.getInstance().getAll().get(0).username);
        assertTrue(events.ids.contains(9006));
    }

    @Test
    public void favoriteTapStoresThenRemovesUser() {
        InstaUser user = support.user("bob");
        FullImageActivity activity = open(user);
        activity.iv_favorite.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FavoriteDao.getInstance().existsByPicUrl(user.profile_pic_url));
        assertTrue(activity.iv_favorite.isSelected());
        assertTrue(events.ids.contains(9005));

        activity.iv_favorite.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FavoriteDao.getInstance().existsByPicUrl(user.profile_pic_url));
        assertFalse(activity.iv_favorite.isSelected());
    }

    @Test
    public void viewOnSiteOpensProfileInSiteApp() {
        FullImageActivity activity = open(support.user("cat"));
        activity.findViewById(R.id.zoomImageViewViewOnInstagram).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://www.instagram.com/cat", next.getDataString());
        assertEquals("com.instagram.android", next.getPackage());
    }

    @Test
    public void saveWritesIntoMediaStoreAndOpensDownloads() throws Exception {
        PictureTestSupport.useMediaStore();
        InstaUser user = support.user("dan");
        Intent next = PictureTestSupport.save(user);

        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(SpHelper.md5Hex(user.profile_pic_url) + ".jpg",
                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
            File saved = new File(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
            assertEquals(PictureTestSupport.png(16).length, saved.length());
        }
    }
}
