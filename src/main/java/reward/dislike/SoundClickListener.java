/*
 * Toggles the top layout's mute flag on each click, swaps the sound icon to match, then notifies
 * the layout's listener if one is set.
 */
package reward.dislike;

import android.view.View;

import com.bytedance.sdk.openadsdk.component.reward.top.TopLayoutDislike2;

import com.adsdk.lib.core.utils.ResourceUtils;

public class SoundClickListener implements View.OnClickListener {
    public final TopLayoutDislike2 topLayout;

    public SoundClickListener(TopLayoutDislike2 topLayout) {
        this.topLayout = topLayout;
    }

    @Override
    public void onClick(View view) {
        // The flag is flipped first, so the drawable chosen below matches the new state: muted
        // shows tt_mute, unmuted shows tt_unmute.
        topLayout.soundMuted = !topLayout.soundMuted;

        int resId;
        if (topLayout.soundMuted) {
            resId = ResourceUtils.getDrawableId(topLayout.getContext(), "tt_mute");
        } else {
            resId = ResourceUtils.getDrawableId(topLayout.getContext(), "tt_unmute");
        }
        topLayout.soundImage.setImageResource(resId);

        // The icon changes even when no listener is set.
        if (topLayout.listener != null) {
            topLayout.listener.onSoundClick(view);
        }
    }
}
