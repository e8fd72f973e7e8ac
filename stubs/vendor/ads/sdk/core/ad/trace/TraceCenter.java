// Stand-in for the ad SDK's trace center: keeps the names it is triggered with.
package vendor.ads.sdk.core.ad.trace;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TraceCenter {
    public final List<String> triggers = new CopyOnWriteArrayList<>();

    public void trigger(String name) {
        triggers.add(name);
    }

    public static class Holder {
        public static final TraceCenter instance = new TraceCenter();
    }
}
