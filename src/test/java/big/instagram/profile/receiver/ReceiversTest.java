/*
 * Sends broadcasts to the application and runs the main looper so the app's receivers handle them,
 * then checks the effects. An install-referrer broadcast's referrer string becomes Firebase's
 * source user property. A locale change reapplies the language saved under language_name to the
 * application's resources.
 */
package big.instagram.profile.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.prefs.PrefsUtil;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    @Test
    public void installReferrerBecomesTheSourceProperty() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=partner"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("utm_source=partner", FirebaseAnalytics.getInstance(app).userProperties.get("source"));
    }

    @Test
    public void localeChangeReappliesTheChosenLanguage() {
        Application app = RuntimeEnvironment.getApplication();
        // The saved name Deutsch must come back as language code de.
        PrefsUtil.getPreferences().edit().putString("language_name", "Deutsch").commit();
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("de", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
