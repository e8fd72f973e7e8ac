// Stand-in for the ad SDK's remote settings: reporting on, tracing off.
package vendor.ads.sdk.core.ad.settings;

public class SdkSettings {
    private static final SdkSettings instance = new SdkSettings();

    public boolean reportEnabled = true;
    public boolean traceEnabled;

    public static SdkSettings get() {
        return instance;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public boolean isTraceEnabled() {
        return traceEnabled;
    }
}
