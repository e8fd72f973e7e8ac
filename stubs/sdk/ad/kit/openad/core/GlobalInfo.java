// Stand-in for the ad SDK's global debug-tool settings.
package sdk.ad.kit.openad.core;

public class GlobalInfo {
    public static final GlobalInfo instance = new GlobalInfo();
    public boolean debugToolEnabled;
    public String anyDoorId;

    public static GlobalInfo getInstance() {
        return instance;
    }

    public boolean isDebugToolEnabled() {
        return debugToolEnabled;
    }

    public String getAnyDoorId() {
        return anyDoorId;
    }

    public static class Holder {
        public static final Holder INSTANCE = new Holder();
        public boolean anyDoorOpen;

        public boolean isAnyDoorOpen() {
            return anyDoorOpen;
        }
    }
}
