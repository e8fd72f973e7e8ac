// Stand-in for the ad SDK's advertised-app info.
package vendor.ads.sdk.core.ad.model;

public class AppInfo {
    public String iconUrl;
    public int commentCount;
}
