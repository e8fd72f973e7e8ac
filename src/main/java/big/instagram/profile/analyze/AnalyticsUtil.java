/*
 * Static front to FirebaseAnalytics. Every logEvent overload builds a map of parameters and
 * funnels into logEventMap, which copies the map into a Bundle and logs it. init must run with the
 * Application first; before that, every event is dropped without error.
 */
package big.instagram.profile.analyze;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's analytics events, handed on to FirebaseAnalytics.
 */
public class AnalyticsUtil {
    public static FirebaseAnalytics analytics;

    public static void init(Application application) {
        analytics = FirebaseAnalytics.getInstance(application);
    }

    public static void logEvent(String event) {
        logEventMap(event, new HashMap<String, String>());
    }

    public static void logEvent(String event, String value) {
        // A lone value is logged under the key "value".
        logEvent(event, "value", value);
    }

    public static void logEvent(String event, String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        logEventMap(event, params);
    }

    public static void logEventMap(String event, HashMap params) {
        if (analytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        for (Object entry : params.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            // Keys and values pass through String.valueOf, so a null is stored as the text "null"
            // rather than failing.
            bundle.putString(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        analytics.logEvent(event, bundle);
    }
}
