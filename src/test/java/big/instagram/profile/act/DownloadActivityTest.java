/*
 * Drives DownloadActivity, the list of saved pictures, and the GalleryActivity opened from it,
 * through Robolectric. Pictures are saved into the shadow MediaStore with PictureTestSupport. Each
 * opened activity's controller is kept so tearDown can destroy it, and waitFor polls until the
 * asynchronously loaded adapter reaches the expected state. Between taps on the same control, the
 * tests zero CheckDoubleClick.lastClickTime and idle the main looper so repeated taps are not
 * dropped. Dialog buttons are pressed by their visible text through confirm.
 */
package big.instagram.profile.act;

import static big.instagram.profile.act.PictureTestSupport.findByText;
import static big.instagram.profile.act.PictureTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import app.prefs.PrefsUtil;
import big.instagram.profile.act.gallery.GalleryActivity;
import big.instagram.profile.utils.CheckDoubleClick;
import big.instagram.profile.utils.EventUtil;
import big.profile.picture.forinstagram.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    /**
     * Holds every controller built here, so tearDown can pause, stop and destroy each in turn.
     */
    final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        new PictureTestSupport();
        // Saves go to the MediaStore, which savedCount queries directly.
        PictureTestSupport.useMediaStore();
        // Zeroing the last click time keeps the first tap of a test from falling inside the
        // double-click window left by an earlier test.
        CheckDoubleClick.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
    }

    /**
     * Setting the rate extra to true makes the activity show the star-rating dialog, which the
     * rate test relies on.
     */
    DownloadActivity openDownloads(boolean rate) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class);
        intent.putExtra("rate", rate);
        ActivityController<DownloadActivity> controller = Robolectric.buildActivity(DownloadActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Saves two different results of the same query, positions 0 and 1, so they land as two
     * separate saved pictures.
     */
    static void saveTwo() throws Exception {
        PictureTestSupport.save(PictureTestSupport.searchResult("maple", 0));
        PictureTestSupport.save(PictureTestSupport.searchResult("maple", 1));
    }

    DownloadActivity openWithTwoSaved() throws Exception {
        saveTwo();
        DownloadActivity activity = openDownloads(false);
        // Loading is asynchronous, so the caller gets the activity only once both rows are in the
        // adapter.
        waitFor(() -> activity.adapter.getItemCount() == 2);
        return activity;
    }

    /**
     * Counts every image row in the external MediaStore; try-with-resources closes the cursor even
     * if getCount throws.
     */
    static int savedCount() {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    static void confirm(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        findByText(dialog.getWindow().getDecorView(), button).performClick();
        // 600 ms of looper time lets work queued by the confirm tap run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void listShowsEmptyViewThenBothSavedPicturesOnEvent() throws Exception {
        DownloadActivity activity = openDownloads(false);
        waitFor(() -> activity.iv_empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.iv_empty.getVisibility());

        saveTwo();
        // The saves alone do not appear in the list; it is expected to refill after event 9001 is
        // posted, with its empty view hidden.
        EventUtil.post(9001);
        waitFor(() -> activity.adapter.getItemCount() == 2);

        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(2, activity.recycler_view.getChildCount());
        assertEquals(View.GONE, activity.iv_empty.getVisibility());
    }

    @Test
    public void selectAllThenShareOrDeleteLeavesEmptyView() throws Exception {
        DownloadActivity activity = openWithTwoSaved();
        // The delete icon enters select mode, and tapped again leaves it with both bars hidden.
        activity.findViewById(R.id.iv_delete).performClick();
        // Without zeroing the click time and idling, the second tap on the same icon would count
        // as a double click and be ignored.
        CheckDoubleClick.lastClickTime = 0;
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_delete).performClick();
        assertFalse(activity.selectMode);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_delete_top_bar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_download_bottom_bar).getVisibility());
        CheckDoubleClick.lastClickTime = 0;
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_delete).performClick();
        // With select mode back on, the top bar's select control marks both pictures.
        activity.findViewById(R.id.tv_select_top_bar).performClick();
        assertEquals(2, activity.getSelectedItems().size());

        activity.findViewById(R.id.rl_download_bottom_share).performClick();
        // The started activity is a chooser. The real share intent, carrying one stream URI per
        // selected picture, rides in EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        activity.findViewById(R.id.rl_download_bottom_delete).performClick();
        confirm(RuntimeEnvironment.getApplication().getString(R.string.delete));
        // Confirming the delete removes both rows from MediaStore, shows the empty view and leaves
        // select mode.
        assertEquals(0, savedCount());
        assertEquals(View.VISIBLE, activity.iv_empty.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_delete_top_bar).getVisibility());
    }

    @Test
    public void longPressDeletesThatPicture() throws Exception {
        DownloadActivity activity = openWithTwoSaved();
        // Remembered so the check below can prove that the other picture survived.
        Uri first = activity.items.get(0).uri;
        // A finger held on the row: only the confirm dialog opens, not the gallery.
        View row = activity.recycler_view.getChildAt(0);
        // Held for 1000 ms, which is past the long-press timeout, so the row sees a long press
        // rather than a tap.
        PictureTestSupport.press(row, row.getWidth() / 2f, row.getHeight() / 2f, 1000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        confirm(RuntimeEnvironment.getApplication().getString(R.string.delete));

        assertEquals(1, savedCount());
        assertEquals(1, activity.adapter.getItemCount());
        assertTrue(!activity.adapter.items.get(0).uri.equals(first));
    }

    /**
     * Picks a star on the latest dialog, presses OK and idles, so work from the OK tap runs before
     * the assertions.
     */
    void rate(DownloadActivity activity, int star) {
        View view = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        view.findViewById(star).performClick();
        view.findViewById(R.id.star_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateDialogSendsMailBelowFiveStarsAndOpensStoreAtFive() {
        DownloadActivity activity = openDownloads(true);
        // 600 ms lets the rating dialog, requested by the rate extra, appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        rate(activity, R.id.iv_star_4);
        // Four stars lead to a chooser wrapping an ACTION_SENDTO mail intent, and the has_5_star
        // preference is set.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(PrefsUtil.getBooleanValue("has_5_star"));

        // Running rateTask again is expected to bring the dialog back, so that a five-star rating
        // can be given.
        activity.rateTask.run();
        rate(activity, R.id.iv_star_5);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Five stars open the store listing for this package through the market scheme.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    @Test
    public void galleryWaitingForStoragePermissionTakesANewIntent() throws Exception {
        DownloadActivity downloads = openWithTwoSaved();
        downloads.recycler_view.getChildAt(0).performClick();
        Intent open = shadowOf(downloads).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class, open).setup();
        controllers.add(controller);
        // With storage permission denied, the gallery built from the tap's intent and then handed
        // the same intent again keeps no adapter and stays open.
        controller.newIntent(open);
        assertNull(controller.get().adapter);
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void galleryOpensAtTappedPictureAndDeletesFromList() throws Exception {
        DownloadActivity downloads = openWithTwoSaved();
        downloads.recycler_view.getChildAt(0).performClick();
        Intent open = shadowOf(downloads).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class, open).setup();
        controllers.add(controller);
        GalleryActivity gallery = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The title reads position over total: the tapped picture is the first of two.
        assertEquals("1/2", gallery.mTitle.getText().toString());

        gallery.onGalleryClick(gallery.mGalleryViewPager);
        // A tap on the pager hides the bars. After 300 ms the bottom bar has slid down, so its
        // translation is positive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(gallery.mBottomBar.getTranslationY() > 0);

        gallery.mBottomBarLeft.performClick();
        Intent share = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The left bottom button shares the picture on screen, which is the first saved one.
        assertEquals(downloads.items.get(0).uri, share.getParcelableExtra(Intent.EXTRA_STREAM));

        gallery.mBottomBarRight.performClick();
        confirm(RuntimeEnvironment.getApplication().getString(R.string.delete));
        // After one delete, the gallery shows 1/1, and the download list refreshed behind it holds
        // one picture.
        assertEquals("1/1", gallery.mTitle.getText().toString());
        waitFor(() -> downloads.adapter.getItemCount() == 1);
        assertEquals(1, downloads.adapter.getItemCount());
        assertEquals(1, savedCount());

        // Deleting the last picture closes the gallery; the reloaded list is empty.
        gallery.mBottomBarRight.performClick();
        confirm(RuntimeEnvironment.getApplication().getString(R.string.delete));
        assertTrue(gallery.isFinishing());
        waitFor(() -> downloads.iv_empty.getVisibility() == View.VISIBLE);
        assertEquals(0, downloads.adapter.getItemCount());
    }
}
