/*
 * Accept button of the privacy dialog. It sets the privacy_policy_dialog preference to false,
 * records "OK" as dialog_event_type in the event map, and force-dismisses the dialog.
 */
package app.listeners;

import big.instagram.profile.act.HomeActivity;
import big.instagram.profile.widget.dialog.CustomDialog;

import app.prefs.PrefsUtil;

import java.util.HashMap;

public class PrivacyAcceptListener implements CustomDialog.OnDialogClickListener {

    public final HashMap eventParams;

    public PrivacyAcceptListener(final HomeActivity activity, final HashMap eventParams) {
        this.eventParams = eventParams;
    }

    @Override
    public void onClick(CustomDialog dialog) {
        // agree
        PrefsUtil.putValue("privacy_policy_dialog", false);
        eventParams.put("dialog_event_type", "OK");
        dialog.forceDismiss();

    }

}
