// Stand-in for the ad SDK's event-log upload initializer; the upload is not rebuilt, so it only
// records that it ran.
package sdk.component.base.ad.log.event.init;

public class AdLogInitializer {
    public static volatile boolean initialized;

    public static void init() {
        initialized = true;
    }
}
