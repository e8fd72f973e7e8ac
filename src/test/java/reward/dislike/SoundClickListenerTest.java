/*
 * Checks SoundClickListener on a TopLayoutDislike2 bar. Each tap on the sound image flips the
 * bar's soundMuted flag, sets the tt_mute or tt_unmute drawable to match, and calls onSoundClick
 * on the bar's listener. The listener here records only sound clicks; its close and skip callbacks
 * are empty.
 */
package reward.dislike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.bytedance.sdk.openadsdk.component.reward.top.TopLayoutDislike2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import big.profile.picture.forinstagram.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoundClickListenerTest {

    @Test
    public void soundTapFlipsMuteSwapsIconAndTellsListener() {
        TopLayoutDislike2 bar = new TopLayoutDislike2(RuntimeEnvironment.getApplication());
        final List<View> heard = new ArrayList<>();
        bar.listener = new TopLayoutListener() {
            @Override
            public void onCloseClick(View view) {
            }

            @Override
            public void onSoundClick(View view) {
                heard.add(view);
            }

            @Override
            public void onSkipClick(View view) {
            }
        };
        SoundClickListener sound = new SoundClickListener(bar);

        // The bar starts unmuted, so the first tap mutes it.
        sound.onClick(bar.soundImage);
        assertTrue(bar.soundMuted);
        // getCreatedFromResId shows which drawable resource the image was last given.
        assertEquals(R.drawable.tt_mute, shadowOf(bar.soundImage.getDrawable()).getCreatedFromResId());

        sound.onClick(bar.soundImage);
        assertFalse(bar.soundMuted);
        assertEquals(R.drawable.tt_unmute, shadowOf(bar.soundImage.getDrawable()).getCreatedFromResId());
        // One callback per tap, whether it muted or unmuted.
        assertEquals(2, heard.size());
    }
}
