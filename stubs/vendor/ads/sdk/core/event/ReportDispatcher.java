// Stand-in for the ad SDK's report sender: dispatched records are kept instead of being sent.
package vendor.ads.sdk.core.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class ReportDispatcher {
    public static final List<JSONObject> dispatched = new CopyOnWriteArrayList<>();

    public static void dispatch(JSONObject record) {
        dispatched.add(record);
    }
}
