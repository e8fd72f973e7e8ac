package component.express;

import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's express-render backup hook.
 */
public interface ExpressBackupCallback {
    boolean showBackupView(ViewGroup backupContainer, int showType);
}
