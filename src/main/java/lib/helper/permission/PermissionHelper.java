package lib.helper.permission;

import android.content.pm.PackageManager;

import big.instagram.profile.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners of permission requests still waiting for the user's answer and answers them
 * from the activity's onRequestPermissionsResult.
 */
public class PermissionHelper {
    public static final PermissionHelper instance = new PermissionHelper();

    public final List<PermissionUtil.PermissionListener> callbacks = new ArrayList<>();

    public static PermissionHelper getInstance() {
        return instance;
    }

    /**
     * Granted only when every requested permission was granted; an empty result (a cancelled
     * request) counts as denied.
     */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        List<PermissionUtil.PermissionListener> waiting = new ArrayList<>(callbacks);
        callbacks.clear();
        for (PermissionUtil.PermissionListener listener : waiting) {
            if (granted) {
                listener.onGranted();
            } else {
                listener.onDenied();
            }
        }
    }
}
