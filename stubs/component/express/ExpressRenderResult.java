// Stand-in for the ad SDK's express render result.
package component.express;

public class ExpressRenderResult {
    public final boolean success;

    public ExpressRenderResult(boolean success) {
        this.success = success;
    }
}
