/*
 * Click listener for the VAST end card; it passes the tag and material to its base, ignores the
 * loader argument and does nothing on start.
 */
package reward.endcard;

import app.ads.sdk.ad.video.MaterialInfo;
import core.click.ClickListenerBase;

public class VastClickListener extends ClickListenerBase {
    public VastClickListener(VastEndCardLoader loader, String tag, MaterialInfo materialInfo) {
        super(tag, materialInfo);
    }

    @Override
    public void onStart() {

    }
}
