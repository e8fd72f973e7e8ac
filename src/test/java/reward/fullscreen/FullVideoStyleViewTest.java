/*
 * Checks that FullVideoStyleView, on a layout change, gives the tt_video_container_back view a 90
 * dp bottom margin. The material has a video URL, creative type 3 and orientation 1. The container
 * is built by hand inside the activity's content. The expected margin is 90 dp converted through
 * the activity's display metrics.
 */
package reward.fullscreen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.util.TypedValue;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import big.profile.picture.forinstagram.R;
import lib.util.AppContextHolder;
import sdk.ad.kit.openad.core.model.AdMaterial;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FullVideoStyleViewTest {

    @Test
    public void portraitVideoGetsNinetyDpBottomMargin() {
        // The margin is converted with the SDK's context, which comes from the app's one holder.
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout back = new FrameLayout(activity);
        back.setId(R.id.tt_video_container_back);
        FrameLayout root = new FrameLayout(activity);
        // -1 is MATCH_PARENT for both sizes, so the container fills the root before the margin is
        // applied.
        root.addView(back, new FrameLayout.LayoutParams(-1, -1));
        activity.setContentView(root);
        AdMaterial material = new AdMaterial();
        material.videoUrl = "http://127.0.0.1/v.mp4";
        material.creativeType = 3;
        material.orientation = 1;
        FullVideoStyleView view = new FullVideoStyleView(activity);
        view.material = material;

        // Called directly with 0 for both arguments instead of waiting for a real layout pass.
        view.onLayoutChanged(0, 0);

        // Computed at run time, so the check holds at any density: 1.0 gives 90 px, 2.0 gives 180.
        int expected = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90,
                activity.getResources().getDisplayMetrics());
        assertEquals(expected, ((FrameLayout.LayoutParams) back.getLayoutParams()).bottomMargin);
    }
}
