package component.express;

/**
 * Stand-in for the ad SDK's express render result.
 */
public class ExpressRenderResult {
    public final boolean success;

    public ExpressRenderResult(boolean success) {
        this.success = success;
    }
}
