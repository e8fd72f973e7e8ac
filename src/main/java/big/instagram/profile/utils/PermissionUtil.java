package big.instagram.profile.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import lib.helper.permission.PermissionHelper;

/**
 * Asks for runtime permissions through the framework and tells the listener the outcome.
 */
public class PermissionUtil {
    public static final int REQUEST_CODE = 1001;

    public interface PermissionListener {
        void onGranted();

        void onDenied();
    }

    /**
     * Permissions already held answer at once; otherwise the listener waits in PermissionHelper for
     * the activity's result.
     */
    public static void requestPermission(Activity activity, String[] permissions, PermissionListener listener) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onGranted();
        } else {
            PermissionHelper.getInstance().callbacks.add(listener);
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }
}
