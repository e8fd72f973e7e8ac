// Stand-in for the ad SDK's multi-process provider settings.
package sdk.ad.kit.openad.multipro;

public class ProviderConfig {
    public static String authorityUri;
}
