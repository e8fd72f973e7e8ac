/*
 * Checks app start-up end to end. The manifest's launcher activity hands over to HomeActivity
 * after its splash delay, and the bottom navigation switches the home pager, the title text and
 * the current fragment.
 */
package big.instagram.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import big.instagram.profile.act.HomeActivity;
import big.instagram.profile.act.SplashActivity;
import big.instagram.profile.act.favorite.FavoriteFragment;
import big.profile.picture.forinstagram.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherActivityLeadsToHome() {
        // Resolving the launch intent through the package manager checks that the manifest names
        // SplashActivity as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("big.profile.picture.forinstagram");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Four seconds of main-looper time let the splash's delayed work run; after that it has
        // started HomeActivity and finished itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void bottomNavigationSwitchesPages() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.favorites_dest).performClick();
        // Idling runs the work queued by the click before the pager, logo text and fragment are
        // checked; Favorites is page index 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.viewpager.getCurrentItem());
        assertEquals("Favorites", home.tv_logo.getText().toString());
        assertTrue(home.currentFragment instanceof FavoriteFragment);
    }
}
