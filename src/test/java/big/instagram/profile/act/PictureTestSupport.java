package big.instagram.profile.act;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cache.DatabaseHelper;
import app.cache.FavoriteDao;
import app.cache.UserDao;
import big.instagram.profile.bean.EventInfo;
import big.instagram.profile.bean.InstaUser;
import big.profile.picture.forinstagram.R;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.FakeMediaProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared by the picture, downloads and gallery tests: a local picture server (a path with "hd"
 * in it serves a bigger picture), fresh DAOs, the host's MediaStore, and saving through the
 * picture screen.
 */
public class PictureTestSupport {
    public static class Events {
        public final List<Integer> ids = new ArrayList<>();

        public void onEvent(EventInfo event) {
            ids.add(event.getId());
        }
    }

    public final HttpServer server;

    public PictureTestSupport() throws IOException {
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
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    public InstaUser user(String name) {
        InstaUser user = new InstaUser();
        user.pk = 42;
        user.username = name;
        user.full_name = "Test " + name;
        user.profile_pic_url = url(name + ".png");
        return user;
    }

    public static byte[] png(int size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Registers the host's MediaStore provider and grants the storage permissions. */
    public static void useMediaStore() {
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static ActivityController<FullImageActivity> open(InstaUser user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullImageActivity.class);
        intent.putExtra("user", user);
        return Robolectric.buildActivity(FullImageActivity.class, intent).setup();
    }

    /** Saves the user's picture with the picture screen's save button; returns the intent it starts. */
    public static Intent save(InstaUser user) throws InterruptedException {
        ActivityController<FullImageActivity> controller = open(user);
        FullImageActivity activity = controller.get();
        activity.findViewById(R.id.iv_download).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        controller.pause().stop().destroy();
        return next;
    }

    /** The first view under root that shows the text, e.g. a dialog button. */
    public static View findByText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
