/*
 * Runnable that, when run, applies a captured render result to the full-screen express view
 * through the view's static applyRenderResult.
 */
package reward.fullscreen;

import com.bytedance.sdk.openadsdk.component.reward.view.FullRewardExpressView;

import component.express.ExpressRenderResult;

public class EndCardRenderTask implements Runnable {

    public final FullRewardExpressView expressView;
    public final ExpressRenderResult renderResult;

    public EndCardRenderTask(FullRewardExpressView expressView, ExpressRenderResult renderResult) {
        this.expressView = expressView;
        this.renderResult = renderResult;
    }

    @Override
    public void run() {
        FullRewardExpressView.applyRenderResult(expressView, renderResult);
    }
}
