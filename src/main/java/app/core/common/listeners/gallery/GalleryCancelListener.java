/*
 * Handles the gallery dialog's cancel button by closing the dialog. The activity passed to the
 * constructor is not stored.
 */
package app.core.common.listeners.gallery;

import big.instagram.profile.act.gallery.GalleryActivity;
import big.instagram.profile.widget.dialog.CustomDialog;

/**
 * Closes the gallery's delete confirmation.
 */
public class GalleryCancelListener implements CustomDialog.OnDialogClickListener {
    public GalleryCancelListener(GalleryActivity activity) {
    }

    @Override
    public void onClick(CustomDialog dialog) {
        // This closes the dialog only while it is cancelable, so a dialog built with
        // setCancelable(false) stays open.
        dialog.dismiss();
    }
}
