package reward.endcard;

import playable.PlayableController;
import vendor.ads.sdk.core.ad.model.AdInfo;

/**
 * Stand-in for the ad SDK's playable end-card host: its controller, ad and tag.
 */
public class PlayableHost {
    public PlayableController controller;
    public AdInfo material;
    public String tag;
}
