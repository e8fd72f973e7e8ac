// Stand-in for the ad SDK's host context provider.
package com.adsdk.lib.ads.host;

import android.content.Context;

import com.adsdk.lib.core.web.pkg.host.ContextProvider;

public class SdkContextProvider implements ContextProvider {
    public final Context context;

    public SdkContextProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
