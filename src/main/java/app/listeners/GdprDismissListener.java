/*
 * When the consent dialog is dismissed, logs the event map under "gdpr". If dialog_event_type in
 * that map is "CANCEL", the whole process exits.
 */
package app.listeners;

import android.text.TextUtils;

import big.instagram.profile.act.HomeActivity;
import big.instagram.profile.analyze.AnalyticsUtil;
import big.instagram.profile.widget.dialog.CustomDialog;

import java.util.HashMap;

public class GdprDismissListener implements CustomDialog.OnDismissListener {

    public final HashMap eventParams;

    public GdprDismissListener(final HomeActivity activity, final HashMap eventParams) {
        this.eventParams = eventParams;
    }

    @Override
    public void onDismiss() {
        AnalyticsUtil.logEventMap("gdpr", eventParams);
        // TextUtils.equals accepts null, so a missing event type simply keeps the app running.
        if (TextUtils.equals((CharSequence) eventParams.get("dialog_event_type"), "CANCEL")) {
            System.exit(0);
        }
    }
}
