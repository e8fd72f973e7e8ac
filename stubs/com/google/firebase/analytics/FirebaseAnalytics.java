/*
 * Stand-in for Firebase Analytics, which is not rebuilt here: it records the events and user
 * properties it is given, where a run can read them.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAnalytics {
    public static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public final Map<String, String> userProperties = new HashMap<>();
    public final List<String> events = new ArrayList<>();
    public final List<Bundle> eventParams = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    public void logEvent(String name, Bundle params) {
        events.add(name);
        eventParams.add(params);
    }
}
