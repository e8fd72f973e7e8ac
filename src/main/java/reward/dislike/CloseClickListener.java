package reward.dislike;

import android.view.View;

import com.bytedance.sdk.openadsdk.component.reward.top.TopLayoutDislike2;

public class CloseClickListener implements View.OnClickListener {

    public final TopLayoutDislike2 dislike;

    public CloseClickListener(TopLayoutDislike2 dislike) {
        this.dislike = dislike;
    }

    @Override
    public void onClick(View view) {
        if (dislike.listener != null) {
            dislike.listener.onSkipClick(view);
        }
    }
}
