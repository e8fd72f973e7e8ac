// Stand-in for the ad SDK's check that a context can host the advanced video controller.
package app.util.media;

import android.content.Context;

public class ContextUtils {
    public static boolean isSupported(Context context) {
        return context != null && context.getApplicationContext() != null;
    }
}
