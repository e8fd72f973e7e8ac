// Stand-in for the ad SDK's local event-log data source.
package com.adsdk.lib.core.log.event.source;

import android.content.Context;

public class LocalDataSource implements DataSource {
    public final Context context;
    public final LocalDataStore store;

    public LocalDataSource(Context context, LocalDataStore store) {
        this.context = context;
        this.store = store;
    }
}
