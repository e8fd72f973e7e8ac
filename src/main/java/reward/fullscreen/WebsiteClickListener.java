/*
 * On click, opens the website page for the style view's material and tag, using the activity that
 * FullInteractionStyleView returns for the style view. Errors from starting it are printed and
 * swallowed.
 */
package reward.fullscreen;

import android.view.View;

import com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity;
import com.bytedance.sdk.openadsdk.component.reward.view.FullInteractionStyleView;

public class WebsiteClickListener implements View.OnClickListener {

    public final FullInteractionStyleView styleView;

    public WebsiteClickListener(FullInteractionStyleView styleView) {
        this.styleView = styleView;
    }

    @Override
    public void onClick(View view) {
        try {
            TTWebsiteActivity.start(FullInteractionStyleView.getActivity(styleView), styleView.material, styleView.tag);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
