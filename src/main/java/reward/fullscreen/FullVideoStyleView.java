/*
 * Full-screen video variant of the base style view that is never playable and, after each layout
 * change, adjusts the video background for one kind of material.
 */
package reward.fullscreen;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import app.util.media.ScreenUtils;
import com.adsdk.lib.core.utils.ResourceUtils;
import sdk.ad.kit.openad.core.AppContext;
import sdk.ad.kit.openad.core.model.AdMaterial;

public class FullVideoStyleView extends BaseVideoStyleView {

    public FullVideoStyleView(Activity activity) {
        super(activity);
    }

    @Override
    public void onLayoutChanged(int left, int top) {
        // The base class handles the layout first, then the adjustment below runs.
        super.onLayoutChanged(left, top);

        if (material != null && AdMaterial.isVideoMaterial(material)) {
            // Only video material with creative type 3 and video state 0 is affected. Its
            // background turns black, and in orientation 1 it also gets a 90 dp bottom margin. A
            // missing view or a wrong layout-params type throws, and the error is ignored.
            if (material.creativeType == 3 && material.getVideoState() == 0) {
                try {
                    FrameLayout videoBack = activity.findViewById(ResourceUtils.getId(activity, "tt_video_container_back"));
                    videoBack.setBackgroundColor(Color.BLACK);
                    if (material.getOrientation() == 1) {
                        int bottomMarginDp = 90;
                        int bottomMarginPx = (int) ScreenUtils.dp2px(AppContext.getContext(), bottomMarginDp);
                        FrameLayout.LayoutParams videoBackLp = (FrameLayout.LayoutParams) videoBack.getLayoutParams();
                        videoBackLp.bottomMargin = bottomMarginPx;
                        videoBack.setLayoutParams(videoBackLp);
                    }
                } catch (Throwable throwable) {

                }
            }
        }
    }

    @Override
    public boolean isPlayable() {
        return false;
    }
}
