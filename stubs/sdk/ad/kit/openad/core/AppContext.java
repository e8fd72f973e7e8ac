// Stand-in for the ad SDK's global context and URL tracker.
package sdk.ad.kit.openad.core;

import android.content.Context;

import lib.util.AppContextHolder;

public class AppContext {
    public static UrlTracker tracker;

    public static Context getContext() {
        return AppContextHolder.getInstance().context;
    }

    public static UrlTracker getTracker() {
        return tracker;
    }

    public interface UrlTracker {
        void track(String url);
    }
}
