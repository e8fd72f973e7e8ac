package reward.fullscreen;

import com.bytedance.sdk.openadsdk.component.reward.view.FullRewardExpressView;

import component.express.ExpressRenderResult;

/**
 * Wraps applyRenderResult in a Runnable so it can be posted for later execution.
 */
public class EndCardRenderTask implements Runnable {

    public final FullRewardExpressView expressView;
    public final ExpressRenderResult callback;

    public EndCardRenderTask(FullRewardExpressView expressView, ExpressRenderResult callback) {
        this.expressView = expressView;
        this.callback = callback;
    }

    @Override
    public void run() {
        FullRewardExpressView.applyRenderResult(expressView, callback);
    }
}
