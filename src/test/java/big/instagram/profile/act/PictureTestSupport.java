package big.instagram.profile.act;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cache.DatabaseHelper;
import app.cache.FavoriteDao;
import app.cache.UserDao;
import app.prefs.PrefsUtil;
import big.instagram.profile.act.search.SearchFragment;
import big.instagram.profile.bean.EventInfo;
import big.instagram.profile.bean.InstaUser;
import big.profile.picture.forinstagram.R;

import butterknife.internal.DebouncingOnClickListener;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.FakeMediaProvider;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.site.StandinSite;

/**
 * Shared by the picture, downloads and gallery tests: fresh DAOs, a stored session, users taken
 * from the stand-in site's search results, the host's MediaStore, and saving through the picture
 * screen.
 */
public class PictureTestSupport {
    public static class Events {
        public final List<Integer> ids = new ArrayList<>();

        public void onEvent(EventInfo event) {
            ids.add(event.getId());
        }
    }

    public PictureTestSupport() throws ReflectiveOperationException {
        // ButterKnife turns all its clicks off until a posted runnable turns them on again; a
        // test that ends before that runnable runs would leave the next test's clicks dead.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // Screens that earlier tests left open stay on the default bus; a new bus leaves them out.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        DatabaseHelper.instance = null;
        UserDao.instance = null;
        FavoriteDao.instance = null;
        StandinSite.start();
        PrefsUtil.putValue("instagram_cookie", "csrftoken=c1; sessionid=s1; ds_user_id=1001");
    }

    /** Searches on the home screen and taps result row; returns the intent that opens its picture. */
    public static Intent searchResult(String query, int row) throws InterruptedException {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        SearchFragment search = home.searchFragment;
        search.et_url.setText(query);
        home.findViewById(R.id.fl_search).performClick();
        waitFor(() -> search.searchAdapter.getCount() > row);
        search.searchAdapter.getView(row, null, search.listview).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        controller.pause().stop().destroy();
        return next;
    }

    public static InstaUser user(Intent intent) {
        return (InstaUser) intent.getSerializableExtra("user");
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * While off, the site can't be reached: https requests go to a proxy port on this machine that
     * nothing listens on.
     */
    public static void offline(boolean off) throws IOException {
        if (off) {
            try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                System.setProperty("https.proxyPort", String.valueOf(free.getLocalPort()));
            }
            System.setProperty("https.proxyHost", "127.0.0.1");
        } else {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    /** Registers the host's MediaStore provider and grants the storage permissions. */
    public static void useMediaStore() {
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Saves the picture of a search result with the picture screen's save button; returns the intent it starts. */
    public static Intent save(Intent result) throws InterruptedException {
        ActivityController<FullImageActivity> controller = Robolectric.buildActivity(FullImageActivity.class, result).setup();
        FullImageActivity activity = controller.get();
        activity.findViewById(R.id.iv_download).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        controller.pause().stop().destroy();
        return next;
    }

    /**
     * A finger on the view at its own (x, y), held for holdMillis: the events go through the
     * view's window, so whatever is drawn on top there takes them.
     */
    public static void press(View view, float x, float y, long holdMillis) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        shadowOf(Looper.getMainLooper()).idle();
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
