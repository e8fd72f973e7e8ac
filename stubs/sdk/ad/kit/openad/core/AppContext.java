// Stand-in for the ad SDK's global context and URL tracker.
package sdk.ad.kit.openad.core;

import android.content.Context;

public class AppContext {
    public static Context context;
    public static UrlTracker tracker;

    public static Context getContext() {
        return context;
    }

    public static UrlTracker getTracker() {
        return tracker;
    }

    public interface UrlTracker {
        void track(String url);
    }
}
