// Stand-in for the ad SDK's default video controller.
package sdk.video.kit.component.player.controller;

import android.content.Context;

import sdk.ad.kit.openad.core.model.AdMaterial;

public class DefaultVideoController implements VideoController {
    public final Context context;
    public final AdMaterial material;
    public final String commonInfo;

    public DefaultVideoController(Context context, AdMaterial material, String commonInfo) {
        this.context = context;
        this.material = material;
        this.commonInfo = commonInfo;
    }
}
