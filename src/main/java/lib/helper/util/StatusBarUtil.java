/*
 * Builds opaque darkened status bar colours and switches the status bar icons between dark and
 * light, by system UI flag from API 23 and by insets controller from API 30.
 */
package lib.helper.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * Status bar colour and icon helpers.
 */
public class StatusBarUtil {
    /**
     * Darkens color by alpha (0 to 255); 0 keeps the color as it is.
     */
    public static int calculateStatusColor(int color, int alpha) {
        // Scales each channel by 1 - alpha/255 and adds 0.5 to round: alpha 51 gives 0.8, so red
        // 100 becomes 80; the input's own alpha is replaced by 255.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, red, green, blue);
    }

    /**
     * A light status bar carries dark icons (API 23 and up).
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Reads the current flags so that only the light-status-bar bit changes.
            int flags = decor.getSystemUiVisibility();
            if (light) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    public static void setLightStatusBarIcons(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            int mask = android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
            // The mask limits the change to the light-status-bars bit; true sets it, which gives
            // dark icons, and false clears it.
            activity.getWindow().getDecorView().getWindowInsetsController()
                    .setSystemBarsAppearance(dark ? mask : 0, mask);
        }
    }
}
