package core.app.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import big.instagram.profile.utils.ChangeLanguageUtil;

/**
 * When the device language changes, the app's resources take the language again (the chosen one,
 * or the device's when none is chosen).
 */
public class LocaleChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            ChangeLanguageUtil.updateLanguage(context.getApplicationContext());
        }
    }
}
