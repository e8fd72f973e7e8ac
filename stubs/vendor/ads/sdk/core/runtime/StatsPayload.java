// Stand-in for the ad SDK's stats payload.
package vendor.ads.sdk.core.runtime;

public class StatsPayload {
    public final Object data;

    public StatsPayload(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
