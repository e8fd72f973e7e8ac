package lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

/**
 * Context and screen checks shared by the app's screens.
 */
public class ActivityUtil {
    /**
     * An activity is alive until it finishes or is destroyed; any other non-null context is.
     */
    public static boolean isAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
