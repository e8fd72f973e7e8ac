// Stand-in for the ad SDK's base of the reward video style views: the activity and material a
// style view lays out.
package reward.fullscreen;

import android.app.Activity;

import sdk.ad.kit.openad.core.model.AdMaterial;

public abstract class BaseVideoStyleView {
    public final Activity activity;
    public AdMaterial material;

    public BaseVideoStyleView(Activity activity) {
        this.activity = activity;
    }

    public void onLayoutChanged(int left, int top) {
    }

    public abstract boolean isPlayable();
}
