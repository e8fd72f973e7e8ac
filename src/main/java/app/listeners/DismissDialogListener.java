/*
 * Click handler that only closes the dialog; the activity passed to the constructor is not kept.
 */
package app.listeners;

import big.instagram.profile.act.DownloadActivity;
import big.instagram.profile.widget.dialog.CustomDialog;

public class DismissDialogListener implements CustomDialog.OnDialogClickListener {

    public DismissDialogListener(DownloadActivity activity) {
    }

    @Override
    public void onClick(CustomDialog dialog) {
        dialog.dismiss();
    }
}
