// Stand-in for the ad SDK's connection helper: the type of the active network, -1 when there is
// none. The SDK caches the answer for the given time; this stand-in asks each time.
package com.adsdk.lib.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionUtils {
    public static int getType(Context context, long cacheMs) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }
}
