// Stand-in for the ad SDK's express render result.
package component.express;

public class ExpressRenderResult {
}
