/*
 * Replaces a failed express render with a native backup view on the full-screen express view.
 */
package reward.fullscreen;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.component.reward.view.FullRewardExpressView;
import com.bytedance.sdk.openadsdk.core.nativeexpress.FullRewardExpressBackupView;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView;

import component.express.ExpressBackupCallback;

public class BackupViewCallback implements ExpressBackupCallback {

    public final FullRewardExpressView expressView;

    public BackupViewCallback(FullRewardExpressView expressView) {
        this.expressView = expressView;
    }

    @Override
    public boolean showBackupView(ViewGroup backupContainer, int showType) {
        try {
            // The container must be a NativeExpressView; any other type throws, and the method
            // returns false, as it does for any error while binding.
            NativeExpressView nativeExpressView = (NativeExpressView) backupContainer;
            nativeExpressView.removeBackup();
            // The new backup view is stored on the express view and bound with the express view's
            // own showType, not the showType argument.
            expressView.backupView = new FullRewardExpressBackupView(backupContainer.getContext());
            expressView.backupView.bind(expressView.showType, nativeExpressView);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
