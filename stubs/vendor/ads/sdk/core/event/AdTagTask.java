// Stand-in for the ad SDK's task that tags a shown ad with its tag.
package vendor.ads.sdk.core.event;

import vendor.ads.sdk.core.ad.AdTracker;
import vendor.ads.sdk.core.ad.model.AdInfo;

public class AdTagTask implements Runnable {
    public final AdInfo ad;
    public final String tag;

    public AdTagTask(AdInfo ad, String tag) {
        this.ad = ad;
        this.tag = tag;
    }

    @Override
    public void run() {
        AdTracker.tags.put(ad, tag);
    }
}
