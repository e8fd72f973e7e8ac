/*
 * Tests the Favorites page of HomeActivity with two stored favourites. Row taps open
 * FullImageActivity, the row menu deletes one entry, and select mode deletes the chosen rows. The
 * setup clears the database and switches the bottom navigation to Favorites. It then opens two
 * users' pictures through Screens with the second argument true and waits until both rows are
 * listed.
 */
package big.instagram.profile.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import big.instagram.profile.act.favorite.FavoriteFragment;
import big.instagram.profile.bean.InstaUser;
import big.instagram.profile.utils.CheckDoubleClick;
import big.instagram.profile.widget.dialog.AMenuDialog;
import big.profile.picture.forinstagram.R;

import app.cache.FavoriteDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    ActivityController<HomeActivity> controller;
    HomeActivity home;
    /**
     * The favorites fragment held by home once its tab is selected.
     */
    FavoriteFragment page;

    @Before
    public void twoFavouritesOnTheFavouritesPage() throws Exception {
        Screens.freshDatabase();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        home.bottomNavView.setSelectedItemId(R.id.favorites_dest);
        page = home.favoriteFragment;
        Screens.openPicture("alice", true);
        Screens.openPicture("bob", true);
        // Rows arrive asynchronously, so each test starts only after both are listed.
        Screens.waitFor(() -> page.adapter.getItemCount() == 2);
    }

    @After
    public void closeHome() {
        controller.pause().stop().destroy();
    }

    /**
     * Returns the username text of the row at the given adapter position.
     */
    String name(int position) {
        return ((TextView) Screens.row(page.rv_favorite, position).findViewById(R.id.tv_username)).getText().toString();
    }

    @Test
    public void listOpensAndDeletesThroughTheRowMenu() throws Exception {
        // bob, added last, is listed first.
        assertEquals("bob", name(0));
        assertEquals("alice", name(1));

        Screens.row(page.rv_favorite, 0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped user travels to the picture screen as a serializable extra named user.
        assertEquals("bob", ((InstaUser) opened.getSerializableExtra("user")).username);

        Screens.row(page.rv_favorite, 1).findViewById(R.id.iv_my_file_more).performClick();
        // The more icon opens an AMenuDialog popup. Clicking its first entry closes the popup and
        // raises the confirm dialog.
        AMenuDialog menu = (AMenuDialog) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView entries = menu.listView;
        entries.performItemClick(entries.getAdapter().getView(0, null, entries), 0, 0);
        assertFalse(menu.isShowing());
        Screens.clickDialogButton("Delete");
        Screens.waitFor(() -> page.adapter.getItemCount() == 1);
        // Deleting alice leaves bob as the only row and the only stored favourite.
        assertEquals("bob", name(0));
        assertEquals(1, FavoriteDao.getInstance().getAll().size());
    }

    @Test
    public void selectModeDeletesTheSelectedAndBackLeavesIt() throws Exception {
        View topBar = home.findViewById(R.id.rl_delete_top_bar);
        CheckDoubleClick.lastClickTime = 0;
        // fl_status toggles select mode, which shows the top delete bar. Back first leaves select
        // mode instead of closing home.
        home.findViewById(R.id.fl_status).performClick();
        assertTrue(page.adapter.getSelectMode());
        assertEquals(View.VISIBLE, topBar.getVisibility());
        home.onBackPressed();
        assertFalse(page.adapter.getSelectMode());
        assertEquals(View.GONE, topBar.getVisibility());
        assertFalse(home.isFinishing());

        // Tapped twice, the status button enters select mode and leaves it with both bars hidden.
        for (int tap = 0; tap < 2; tap++) {
            CheckDoubleClick.lastClickTime = 0;
            shadowOf(Looper.getMainLooper()).idle();
            home.findViewById(R.id.fl_status).performClick();
        }
        assertFalse(page.adapter.getSelectMode());
        assertEquals(View.GONE, topBar.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_download_bottom_bar).getVisibility());

        CheckDoubleClick.lastClickTime = 0;
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.fl_status).performClick();
        Screens.row(page.rv_favorite, 0).performClick();
        Screens.row(page.rv_favorite, 1).performClick();
        // In select mode, row taps mark rows and start no activity.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        // A finger on the Delete label: the bar is drawn over the navigation and takes the tap.
        View delete = home.findViewById(R.id.rl_download_bottom_delete);
        // A press held for 0 ms acts as a plain tap.
        PictureTestSupport.press(delete, delete.getWidth() / 2f, delete.getHeight() / 2f, 0);
        Screens.clickDialogButton("Cancel");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Cancel closes the dialog and keeps both rows selected.
        assertEquals(2, page.adapter.getSelectedItems().size());

        PictureTestSupport.press(delete, delete.getWidth() / 2f, delete.getHeight() / 2f, 0);
        Screens.clickDialogButton("Delete");
        // Confirming deletes both favourites. The page then shows its empty view, leaves select
        // mode and hides the top bar.
        Screens.waitFor(() -> page.ll_empty.getVisibility() == View.VISIBLE);
        assertEquals(0, FavoriteDao.getInstance().getAll().size());
        assertEquals(0, page.rv_favorite.getChildCount());
        assertFalse(page.adapter.getSelectMode());
        assertEquals(View.GONE, topBar.getVisibility());
    }
}
