// Stand-in for the ad SDK's backup view of a full-screen express ad.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.content.Context;
import android.widget.FrameLayout;

public class FullRewardExpressBackupView extends FrameLayout {
    public int showType;

    public FullRewardExpressBackupView(Context context) {
        super(context);
    }

    public void bind(int showType, NativeExpressView container) {
        this.showType = showType;
        container.backup = this;
        container.addView(this);
    }
}
