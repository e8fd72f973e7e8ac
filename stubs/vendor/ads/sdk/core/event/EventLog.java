// Stand-in for the ad SDK's event log: a committed record is kept in records instead of being
// uploaded.
package vendor.ads.sdk.core.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import vendor.ads.sdk.core.event.callback.EventCallback;

public class EventLog {
    public static final List<Builder> records = new CopyOnWriteArrayList<>();

    public static class Builder {
        public final long timestamp;
        public String category;
        public String tag;
        public String label;
        public String value;
        public String extValue;
        public String logExtra;
        public String extInfo;
        public String userData;
        public JSONObject extra;

        public Builder(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setExtra(JSONObject extra) {
            this.extra = extra;
        }

        public void commit(EventCallback callback) {
            records.add(this);
        }
    }
}
