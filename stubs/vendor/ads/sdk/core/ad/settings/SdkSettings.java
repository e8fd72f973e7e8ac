package vendor.ads.sdk.core.ad.settings;

/**
 * Stand-in for the ad SDK's remote settings: reporting on, tracing off.
 */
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
