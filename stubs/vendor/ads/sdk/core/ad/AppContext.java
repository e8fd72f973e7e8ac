package vendor.ads.sdk.core.ad;

import android.content.Context;

import lib.util.AppContextHolder;

/**
 * Stand-in for the ad SDK's context holder; it hands out the app's one context.
 */
public class AppContext {
    public static Context get() {
        return AppContextHolder.getInstance().context;
    }
}
