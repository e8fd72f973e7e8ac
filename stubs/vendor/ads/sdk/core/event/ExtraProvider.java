// Stand-in for the ad SDK's event extra provider: adds its start time to an event's extra.
package vendor.ads.sdk.core.event;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraProvider {
    public long startTime;

    public JSONObject fill(JSONObject extra) {
        JSONObject json = extra != null ? extra : new JSONObject();
        try {
            json.put("start_time", startTime);
        } catch (JSONException e) {
        }
        return json;
    }
}
