package vendor.ads.sdk.core.event.callback;

/**
 * Stand-in for the ad SDK's event-commit callback.
 */
public interface EventCallback {
}
