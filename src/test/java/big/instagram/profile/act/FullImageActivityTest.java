package big.instagram.profile.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import app.cache.DatabaseHelper;
import app.cache.FavoriteDao;
import app.cache.UserDao;
import app.util.media.SpHelper;
import big.instagram.profile.bean.EventInfo;
import big.instagram.profile.bean.InstaUser;
import big.profile.picture.forinstagram.R;

import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.FakeMediaProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FullImageActivityTest {
    public static class Events {
        public final List<Integer> ids = new ArrayList<>();

        public void onEvent(EventInfo event) {
            ids.add(event.getId());
        }
    }

    HttpServer server;
    String picUrl;
    final Events events = new Events();
    ActivityController<FullImageActivity> controller;

    @Before
    public void setUp() throws Exception {
        DatabaseHelper.instance = null;
        UserDao.instance = null;
        FavoriteDao.instance = null;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = png(exchange.getRequestURI().getPath().contains("hd") ? 64 : 16);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        picUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png";
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        if (controller != null) controller.pause().stop().destroy();
        server.stop(0);
    }

    static byte[] png(int size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    InstaUser user(String name) {
        InstaUser user = new InstaUser();
        user.pk = 42;
        user.username = name;
        user.full_name = "Test " + name;
        user.profile_pic_url = picUrl;
        return user;
    }

    FullImageActivity open(InstaUser user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullImageActivity.class);
        intent.putExtra("user", user);
        controller = Robolectric.buildActivity(FullImageActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void openingUserShowsPictureAndRecordsHistory() throws Exception {
        FavoriteDao.getInstance().add(user("ann").changeFavoriteItem());
        FullImageActivity activity = open(user("ann"));
        waitFor(() -> activity.spin_kit.getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, activity.iv_fill_image.getVisibility());
        assertTrue(activity.iv_fill_image.getDrawable() != null);
        assertTrue(activity.iv_favorite.isSelected());
        assertEquals("ann", UserDao.getInstance().getAll().get(0).username);
        assertTrue(events.ids.contains(9006));
    }

    @Test
    public void favoriteTapStoresThenRemovesUser() {
        FullImageActivity activity = open(user("bob"));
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
    public void viewOnSiteOpensProfileInSiteApp() {
        FullImageActivity activity = open(user("cat"));
        activity.findViewById(R.id.zoomImageViewViewOnInstagram).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://www.instagram.com/cat", next.getDataString());
        assertEquals("com.instagram.android", next.getPackage());
    }

    @Test
    public void saveWritesIntoMediaStoreAndOpensDownloads() throws Exception {
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        FullImageActivity activity = open(user("dan"));
        activity.findViewById(R.id.iv_download).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(DownloadActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(SpHelper.md5Hex(picUrl) + ".jpg",
                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
            File saved = new File(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
            assertEquals(png(16).length, saved.length());
        }
    }
}
