// Stand-in for the ad SDK's playable end-card host: its controller, ad and tag.
package reward.endcard;

import playable.PlayableController;
import sdk.ad.kit.openad.core.model.AdMaterial;

public class PlayableHost {
    public PlayableController controller;
    public AdMaterial material;
    public String tag;
}
