/*
 * Drives the language setting end to end. A stored language name shows in the settings row, and
 * clicking that row opens the selection list. Choosing an entry and confirming the restart dialog
 * saves the new name, starts the splash screen with a cleared task and finishes the list. A newly
 * built settings screen then runs in the new locale. desc reads the row's description text, and
 * clicks go through the settings test's click helper.
 */
package big.instagram.profile.act.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import big.instagram.profile.act.SplashActivity;
import big.instagram.profile.act.PictureTestSupport;
import big.profile.picture.forinstagram.R;

import app.prefs.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SelectListActivityTest {
    @Test
    public void choosingAnotherLanguageStoresItAndRestarts() {
        // Committed before the settings screen is built so that its setup already reads Deutsch as
        // the current choice.
        PrefsUtil.getPreferences().edit().putString("language_name", "Deutsch").commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Deutsch", desc(settings));
        Intent open = SettingsActivityTest.click(settings, R.id.siv_set_language);

        SelectListActivity list = Robolectric.buildActivity(SelectListActivity.class, open).setup().get();
        String[] items = list.adapter.items;
        assertEquals("Device language", items[0]);
        assertEquals("Deutsch", items[1]);
        assertEquals("English", items[2]);
        // The current choice sits second, after the device-language entry, and appears only once
        // in the list.
        assertEquals(1, Collections.frequency(Arrays.asList(items), "Deutsch"));
        assertEquals("français", items[3]);
        // Position and id 3 pick the entry asserted just above as français.
        list.lv_select.performItemClick(null, 3, 3);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PictureTestSupport.findByText(dialog, "Restart").performClick();

        assertEquals("français", PrefsUtil.getString("language_name"));
        Intent restart = shadowOf(list).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(list.isFinishing());

        // A fresh screen shows that the saved name maps to the fr locale and is shown in the
        // language row.
        SettingsActivity next = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("fr", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("français", desc(next));
    }

    static String desc(SettingsActivity settings) {
        return ((TextView) settings.siv_set_language.findViewById(R.id.tv_setting_dec)).getText().toString();
    }
}
