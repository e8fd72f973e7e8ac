/*
 * Shows a short toast from a string resource, using the context that PrefsUtil provides.
 */
package big.instagram.profile.widget;

import android.widget.Toast;

import app.prefs.PrefsUtil;

/**
 * Short toasts from string resources.
 */
public class XToast {
    public static void showToast(int resId) {
        Toast.makeText(PrefsUtil.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
