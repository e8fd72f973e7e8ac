/*
 * Wraps a full-screen express view together with its material and playback state. It exposes the
 * video container, whether video is available and the dynamic show type. Each accessor handles a
 * missing express view by returning null, false or 0.
 */
package reward.fullscreen;

import android.app.Activity;
import android.os.Handler;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.component.reward.view.FullRewardExpressView;

import app.util.media.ScreenUtils;
import sdk.ad.kit.openad.core.AppContext;
import sdk.ad.kit.openad.core.model.AdMaterial;
import sdk.video.kit.component.player.controller.VideoController;

public class FullRewardExpressHolder {

    public final Activity activity;

    public FullRewardExpressView expressView;
    public AdMaterial material;
    public VideoController videoManager;
    public boolean isStarted = false;
    public boolean isPaused = false;
    public String codeId;

    public boolean isBackupShown = false;

    public Handler handler;

    public FullRewardExpressHolder(Activity activity) {
        this.activity = activity;
    }

    public FrameLayout getVideoContainer() {

        if (expressView == null) {
            return null;
        }

        // The video frame is fetched before any layout change and is returned whatever happens
        // below.
        FrameLayout videoFrameLayout = expressView.getVideoFrameLayout();
        if (expressView.isVideoAvailable() && material != null && AdMaterial.isVideoMaterial(material)) {
            // For video material with creative type 3 and video state 0 in orientation 1, fetching
            // the container also gives the backup background a 90 dp bottom margin. Any failure
            // there is swallowed.
            if (material.creativeType == 3 && material.getVideoState() == 0) {
                try {
                    if (material.getOrientation() == 1) {
                        int bottomMarginDp = 90;
                        // dp2px scales by the screen density, so 90 dp becomes 270 px at density
                        // 3.
                        int bottomMarginPx = (int) ScreenUtils.dp2px(AppContext.getContext(), bottomMarginDp);
                        FrameLayout videoContainerBack = (FrameLayout) expressView.getBackupContainerBackgroundView();
                        if (videoContainerBack != null) {
                            FrameLayout.LayoutParams videoContainerBackLp = (FrameLayout.LayoutParams) videoContainerBack.getLayoutParams();
                            videoContainerBackLp.bottomMargin = bottomMarginPx;
                            videoContainerBack.setLayoutParams(videoContainerBackLp);
                        }
                    }
                } catch (Throwable throwable) {
                }
            }
        }

        return videoFrameLayout;
    }

    public boolean hasVideo() {
        if (expressView == null) {
            return false;
        }
        return expressView.isVideoAvailable();
    }

    public int getShowType() {
        return expressView != null ? expressView.getDynamicShowType() : 0;
    }
}
