// Stand-in for the ad SDK's lookup of the main process's preferences provider.
package sdk.ad.kit.openad.multipro.provider;

import android.content.Context;

import ad.log.event.ListenerEventManager;

public class ProviderResolver {
    public static ListenerEventManager provider;

    public static ListenerEventManager resolve(Context context) {
        return provider;
    }
}
