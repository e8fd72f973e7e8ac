/*
 * Dialog click handler that only dismisses the dialog; the activity passed to the constructor is
 * not kept.
 */
package app.ui.settings;

import big.instagram.profile.act.settings.SelectListActivity;
import big.instagram.profile.widget.dialog.CustomDialog;

public class DismissClickListener implements CustomDialog.OnDialogClickListener {
    public DismissClickListener(SelectListActivity activity) {
    }

    @Override
    public void onClick(CustomDialog dialog) {
        dialog.dismiss();
    }
}
