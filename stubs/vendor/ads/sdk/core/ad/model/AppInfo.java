package vendor.ads.sdk.core.ad.model;

/**
 * Stand-in for the ad SDK's advertised-app info.
 */
public class AppInfo {
    public String iconUrl;
}
