/*
 * Checks the settings screen reached from the home screen's more button: its title, its version
 * text, and the intent each row starts, read back from Robolectric's record of started activities.
 * click performs a click, runs the main looper and returns the next started intent, which is null
 * when nothing was started; the language test reuses it.
 */
package big.instagram.profile.act.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import big.instagram.profile.act.HomeActivity;
import big.profile.picture.forinstagram.R;

import app.prefs.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void eachRowFiresItsIntent() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_more).performClick();
        // Runs queued main-thread work before the started intent is read, as click does.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        assertEquals("Settings", settings.tv_title_settings.getText().toString());
        assertEquals("1.0.10", ((TextView) settings.siv_about.findViewById(R.id.tv_setting_dec)).getText().toString());

        assertEquals(SelectListActivity.class.getName(), click(settings, R.id.siv_set_language).getComponent().getClassName());
        // Share and feedback start a wrapping intent, so the checks look at the one held under
        // EXTRA_INTENT.
        Intent share = click(settings, R.id.siv_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + settings.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        Intent mail = click(settings, R.id.siv_feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        // Rate us starts the store intent directly, and the tap also sets the has_5_star flag
        // checked next.
        assertEquals("market://details?id=" + settings.getPackageName(), click(settings, R.id.siv_rate_us).getDataString());
        assertTrue(PrefsUtil.getBooleanValue("has_5_star"));
        // Only the prefix is checked, since the search term follows it.
        assertTrue(click(settings, R.id.siv_more_apps).getDataString().startsWith("market://search?q="));

        // Back finishes the screen instead of starting one, so the returned intent is ignored.
        click(settings, R.id.iv_back);
        assertTrue(settings.isFinishing());
    }

    /** Idles after the click: ButterKnife's debounce stays off for every view until the looper runs. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
