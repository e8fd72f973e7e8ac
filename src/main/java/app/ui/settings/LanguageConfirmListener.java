/*
 * Confirms a language choice from the dialog and stores it under language_name. Picking the
 * device-language label stores an empty string instead, which PrefsUtil.getLanguage reads as
 * following the device. The handler then dismisses the dialog and calls
 * CommonUtil.closeApplication.
 */
package app.ui.settings;

import android.text.TextUtils;

import app.prefs.PrefsUtil;

import big.instagram.profile.act.settings.SelectListActivity;
import big.instagram.profile.utils.CommonUtil;
import big.instagram.profile.widget.dialog.CustomDialog;
import big.profile.picture.forinstagram.R;

public class LanguageConfirmListener implements CustomDialog.OnDialogClickListener {

    public final String language;
    public final SelectListActivity activity;

    public LanguageConfirmListener(SelectListActivity activity, String language) {
        this.activity = activity;
        this.language = language;
    }

    @Override
    public void onClick(CustomDialog dialog) {
        // The comparison uses the localized label, so the match holds in whatever UI language is
        // current.
        if (TextUtils.equals(PrefsUtil.getStringRes(R.string.settings_language_device_language), language)) {
            PrefsUtil.putValue("language_name", "");
        } else {
            PrefsUtil.putValue("language_name", language);
        }

        dialog.dismiss();
        CommonUtil.closeApplication(activity);
    }
}
