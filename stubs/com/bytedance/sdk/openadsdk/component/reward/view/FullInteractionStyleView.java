// Stand-in for the ad SDK's full-screen interaction style view: its activity, material and tag.
package com.bytedance.sdk.openadsdk.component.reward.view;

import android.app.Activity;
import android.widget.FrameLayout;

import sdk.ad.kit.openad.core.model.AdMaterial;

public class FullInteractionStyleView extends FrameLayout {
    public final Activity activity;
    public AdMaterial material;
    public String tag;

    public FullInteractionStyleView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public static Activity getActivity(FullInteractionStyleView view) {
        return view.activity;
    }
}
