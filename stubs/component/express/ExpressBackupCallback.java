// Stand-in for the ad SDK's express-render backup hook.
package component.express;

import android.view.ViewGroup;

public interface ExpressBackupCallback {
    boolean showBackupView(ViewGroup backupContainer, int showType);
}
