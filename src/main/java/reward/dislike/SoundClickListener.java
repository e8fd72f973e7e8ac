package reward.dislike;

import android.view.View;

import com.bytedance.sdk.openadsdk.component.reward.top.TopLayoutDislike2;

import com.adsdk.lib.core.utils.ResourceUtils;

public class SoundClickListener implements View.OnClickListener {
    public final TopLayoutDislike2 dislike;

    public SoundClickListener(TopLayoutDislike2 dislike) {
        this.dislike = dislike;
    }

    @Override
    public void onClick(View view) {
        // The flag is toggled first so the icon and the listener both see the new state.
        dislike.soundMuted = !dislike.soundMuted;

        int resId;
        if (dislike.soundMuted) {
            resId = ResourceUtils.getDrawableId(dislike.getContext(), "tt_mute");
        } else {
            resId = ResourceUtils.getDrawableId(dislike.getContext(), "tt_unmute");
        }
        dislike.soundImage.setImageResource(resId);

        // The listener is optional; the icon updates even without one.
        if (dislike.listener != null) {
            dislike.listener.onSoundClick(view);
        }
    }
}
