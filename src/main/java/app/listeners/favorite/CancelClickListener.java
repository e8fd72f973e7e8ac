/*
 * Handles the favourites dialog's cancel button by closing the dialog. It does not touch the
 * adapter's selection, and it does not store the fragment.
 */
package app.listeners.favorite;

import big.instagram.profile.act.favorite.FavoriteFragment;
import big.instagram.profile.widget.dialog.CustomDialog;

/**
 * Closes the delete confirmation and keeps the selection.
 */
public class CancelClickListener implements CustomDialog.OnDialogClickListener {
    public CancelClickListener(FavoriteFragment fragment) {
    }

    @Override
    public void onClick(CustomDialog dialog) {
        // A dialog built with setCancelable(false) ignores this call and stays open.
        dialog.dismiss();
    }
}
