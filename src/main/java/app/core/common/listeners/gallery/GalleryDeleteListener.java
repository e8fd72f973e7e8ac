package app.core.common.listeners.gallery;

import android.net.Uri;

import big.instagram.profile.act.gallery.GalleryActivity;
import big.instagram.profile.constant.EventConstants;
import big.instagram.profile.utils.EventUtil;
import big.instagram.profile.widget.dialog.CustomDialog;

/**
 * Deletes the shown picture, takes it out of the pager and the title, and tells the downloads
 * list; the gallery closes when no picture is left.
 */
public class GalleryDeleteListener implements CustomDialog.OnDialogClickListener {
    public final GalleryActivity activity;
    public final Uri uri;

    public GalleryDeleteListener(GalleryActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onClick(CustomDialog dialog) {
        dialog.dismiss();
        activity.getContentResolver().delete(uri, null, null);
        activity.imageUris.remove(uri);
        activity.adapter.setUris(activity.imageUris);
        EventUtil.post(EventConstants.EVT_GALLERY_DELETE);
        if (activity.imageUris.isEmpty()) {
            activity.finish();
        } else {
            activity.updateTitle(activity.mGalleryViewPager.getCurrentItem());
        }
    }
}
