// Stand-in for the ad SDK's reward top bar view: holds the sound icon, the mute state and the
// listener that the bar's click listeners act on.
package com.bytedance.sdk.openadsdk.component.reward.top;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import reward.dislike.TopLayoutListener;

public class TopLayoutDislike2 extends FrameLayout {
    public TopLayoutListener listener;
    public boolean soundMuted;
    public ImageView soundImage;

    public TopLayoutDislike2(Context context) {
        super(context);
        soundImage = new ImageView(context);
        addView(soundImage);
    }
}
