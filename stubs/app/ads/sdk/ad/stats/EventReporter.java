// Stand-in for the ad SDK's telemetry reporter: writes each event to the log.
package app.ads.sdk.ad.stats;

import org.json.JSONObject;

import lib.util.log.Logger;

public class EventReporter {
    public static final EventReporter instance = new EventReporter();

    public static EventReporter getInstance() {
        return instance;
    }

    public void report(String event, JSONObject params) {
        Logger.debug("EventReporter", event + " " + params);
    }
}
