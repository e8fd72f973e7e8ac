// Stand-in for the ad SDK's express ad container, which holds at most one backup view.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressView extends FrameLayout {
    public FullRewardExpressBackupView backup;

    public NativeExpressView(Context context) {
        super(context);
    }

    public void removeBackup() {
        if (backup != null) {
            removeView(backup);
            backup = null;
        }
    }
}
