/*
 * Tests HistoryActivity against users opened through Screens.openPicture. Three opened users
 * appear newest first, and a row tap opens that user's picture. A long press deletes one user and
 * the delete button clears them all, while the recent list on home's search page follows each
 * change.
 */
package big.instagram.profile.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import big.instagram.profile.act.search.HistoryFragment;
import big.instagram.profile.bean.InstaUser;
import big.profile.picture.forinstagram.R;

import app.cache.UserDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HistoryScreenTest {
    ActivityController<HomeActivity> home;
    ActivityController<HistoryActivity> controller;

    /**
     * History is destroyed before home, the reverse of the order in which they were built.
     */
    @After
    public void closeScreens() {
        if (controller != null) controller.pause().stop().destroy();
        if (home != null) home.pause().stop().destroy();
    }

    @Test
    public void openedUsersShowAndAreDeletedOneOrAll() throws Exception {
        Screens.freshDatabase();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The recent list lives in a child fragment of home's search fragment; it is kept so the
        // test can check that it empties too.
        HistoryFragment recent = (HistoryFragment) home.get().searchFragment.getChildFragmentManager()
                .findFragmentById(R.id.fragment_history);
        Screens.openPicture("alice", false);
        Screens.openPicture("bob", false);
        Screens.openPicture("carol", false);
        // Waiting on the home list first makes sure all three openings are stored before
        // HistoryActivity loads.
        Screens.waitFor(() -> recent.adapter.getItemCount() == 3);
        controller = Robolectric.buildActivity(HistoryActivity.class).setup();
        HistoryActivity history = controller.get();
        Screens.waitFor(() -> history.adapter.getItemCount() == 3);
        assertEquals("carol", ((TextView) Screens.row(history.rv_history, 0).findViewById(R.id.tv_username)).getText().toString());

        // Row 2 is the oldest entry, alice.
        Screens.row(history.rv_history, 2).performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("alice", ((InstaUser) opened.getSerializableExtra("user")).username);

        // A finger held on a cell: only the delete dialog opens, not the picture screen.
        View cell = Screens.row(history.rv_history, 1);
        // The press is held for 1000 ms on bob, row 1; after the delete, alice moves up to index
        // 1.
        PictureTestSupport.press(cell, cell.getWidth() / 2f, cell.getHeight() / 2f, 1000);
        assertNull(shadowOf(history).getNextStartedActivity());
        Screens.clickDialogButton("Delete");
        Screens.waitFor(() -> history.adapter.getItemCount() == 2);
        assertEquals("alice", history.adapter.getUsers().get(1).username);

        // fl_delete asks to clear all history. Confirming empties the list and the stored users,
        // and then home's recent list once the change reaches it.
        history.findViewById(R.id.fl_delete).performClick();
        Screens.clickDialogButton("Delete");
        Screens.waitFor(() -> history.adapter.getItemCount() == 0);
        assertEquals(0, UserDao.getInstance().getAll().size());
        Screens.waitFor(() -> recent.adapter.getItemCount() == 0);
    }
}
