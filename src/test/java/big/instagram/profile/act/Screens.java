package big.instagram.profile.act;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import big.instagram.profile.bean.InstaUser;
import big.profile.picture.forinstagram.R;

import app.cache.DatabaseHelper;
import app.cache.FavoriteDao;
import app.cache.UserDao;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Shared steps of the favourites and history tests. */
final class Screens {
    private Screens() {
    }

    /** Each test gets the fresh database of its own application. */
    static void freshDatabase() {
        DatabaseHelper.instance = null;
        FavoriteDao.instance = null;
        UserDao.instance = null;
    }

    /** Opens a user on the picture screen, taps its favourite button if asked, and leaves. */
    static void openPicture(String name, boolean favourite) {
        InstaUser user = new InstaUser();
        user.username = name;
        user.profile_pic_url = "http://127.0.0.1:9/" + name + ".jpg";
        ActivityController<FullImageActivity> picture = Robolectric.buildActivity(FullImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FullImageActivity.class).putExtra("user", user)).setup();
        if (favourite) {
            picture.get().findViewById(R.id.iv_favorite).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        picture.pause().stop().destroy();
    }

    /** Runs main-looper work until the condition holds; background reads need a moment. */
    static void waitFor(BooleanSupplier condition) throws Exception {
        PictureTestSupport.waitFor(condition);
        assertTrue(condition.getAsBoolean());
    }

    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the button of the latest dialog that reads text. */
    static void clickDialogButton(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
