// Stand-in for the ad SDK's ad state tracker: remembers which ads were shown, tagged and completed.
package vendor.ads.sdk.core.ad;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import vendor.ads.sdk.core.ad.model.AdInfo;

public class AdTracker {
    public static final List<AdInfo> recorded = new CopyOnWriteArrayList<>();
    public static final List<AdInfo> completed = new CopyOnWriteArrayList<>();
    public static final Map<AdInfo, String> tags = Collections.synchronizedMap(new WeakHashMap<AdInfo, String>());

    public static void record(AdInfo ad) {
        recorded.add(ad);
    }

    public static void complete(AdInfo ad) {
        completed.add(ad);
    }
}
