/*
 * Click handler that forwards a view's click to the top layout's listener as a skip event, and
 * does nothing while no listener is set.
 */
package reward.dislike;

import android.view.View;

import com.bytedance.sdk.openadsdk.component.reward.top.TopLayoutDislike2;

public class CloseClickListener implements View.OnClickListener {

    public final TopLayoutDislike2 topLayout;

    public CloseClickListener(TopLayoutDislike2 topLayout) {
        this.topLayout = topLayout;
    }

    @Override
    public void onClick(View view) {
        if (topLayout.listener != null) {
            topLayout.listener.onSkipClick(view);
        }
    }
}
