/*
 * Click handler that forwards a view's click to the top layout's listener as a close event; with
 * no listener set, the click is ignored.
 */
package reward.dislike;

import android.view.View;

import com.bytedance.sdk.openadsdk.component.reward.top.TopLayoutDislike2;

public class SkipClickListener implements View.OnClickListener {

    public final TopLayoutDislike2 topLayout;

    public SkipClickListener(TopLayoutDislike2 topLayout) {
        this.topLayout = topLayout;
    }

    @Override
    public void onClick(View view) {
        if (topLayout.listener != null) {
            topLayout.listener.onCloseClick(view);
        }
    }
}
