// Stand-in for the ad SDK's full-screen express ad view: a video frame, a background view behind
// it, and the backup view and render result it was given.
package com.bytedance.sdk.openadsdk.component.reward.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.nativeexpress.FullRewardExpressBackupView;

import component.express.ExpressRenderResult;

public class FullRewardExpressView extends FrameLayout {
    public FullRewardExpressBackupView backupView;
    public int showType;
    public int dynamicShowType;
    public boolean videoAvailable;
    public ExpressRenderResult renderResult;
    public final FrameLayout videoFrameLayout;
    public final FrameLayout backgroundView;

    public FullRewardExpressView(Context context) {
        super(context);
        backgroundView = new FrameLayout(context);
        videoFrameLayout = new FrameLayout(context);
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(videoFrameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void applyRenderResult(FullRewardExpressView view, ExpressRenderResult result) {
        view.renderResult = result;
    }

    public FrameLayout getVideoFrameLayout() {
        return videoFrameLayout;
    }

    public boolean isVideoAvailable() {
        return videoAvailable;
    }

    public View getBackupContainerBackgroundView() {
        return backgroundView;
    }

    public int getDynamicShowType() {
        return dynamicShowType;
    }
}
