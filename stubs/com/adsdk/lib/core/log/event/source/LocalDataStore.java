// Stand-in for the ad SDK's local event-log store.
package com.adsdk.lib.core.log.event.source;

import android.content.Context;

public class LocalDataStore {
    public final Context context;

    public LocalDataStore(Context context) {
        this.context = context;
    }
}
