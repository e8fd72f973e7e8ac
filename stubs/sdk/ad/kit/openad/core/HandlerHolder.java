// Stand-in for the ad SDK's main-thread handler holder.
package sdk.ad.kit.openad.core;

import android.os.Handler;
import android.os.Looper;

public class HandlerHolder {
    public static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
