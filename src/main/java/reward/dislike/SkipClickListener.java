package reward.dislike;

import android.view.View;

import com.bytedance.sdk.openadsdk.component.reward.top.TopLayoutDislike2;

public class SkipClickListener implements View.OnClickListener {

    public final TopLayoutDislike2 dislike;

    public SkipClickListener(TopLayoutDislike2 dislike) {
        this.dislike = dislike;
    }

    @Override
    public void onClick(View view) {
        if (dislike.listener != null) {
            dislike.listener.onCloseClick(view);
        }
    }
}
