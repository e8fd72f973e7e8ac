// Stand-in for the ad SDK's event-commit callback.
package vendor.ads.sdk.core.event.callback;

public interface EventCallback {
}
