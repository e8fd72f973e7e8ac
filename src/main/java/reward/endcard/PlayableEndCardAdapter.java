/*
 * Bridges a playable end card to its host ad. It reports the current network type, shows the
 * host's close button and passes on close when the playable closes, and logs the playable's
 * tracking payloads under the host's material and tag. Start and end notifications are ignored.
 */
package reward.endcard;

import com.bytedance.sdk.openadsdk.stats.AdEventReporter;

import app.ads.sdk.base.util.NetworkUtils;
import sdk.ad.kit.openad.core.AppContext;
import playable.PlayableAdapterBase;
import playable.PlayableNetworkType;
import playable.callback.PlayableCallback;

import org.json.JSONObject;

public class PlayableEndCardAdapter extends PlayableAdapterBase {

    public final PlayableHost host;
    public final PlayableCallback listener;

    public PlayableEndCardAdapter(PlayableHost host, PlayableCallback listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public PlayableNetworkType getNetworkType() {
        // Maps the network name to the playable enum; any name not listed here becomes
        // TYPE_UNKNOWN.
        String networkName = NetworkUtils.getNetworkName();
        switch (networkName) {
            case "wifi":
                return PlayableNetworkType.TYPE_WIFI;
            case "2g":
                return PlayableNetworkType.TYPE_2G;
            case "3g":
                return PlayableNetworkType.TYPE_3G;
            case "4g":
                return PlayableNetworkType.TYPE_4G;
            case "5g":
                return PlayableNetworkType.TYPE_5G;
            default:
                return PlayableNetworkType.TYPE_UNKNOWN;
        }
    }

    @Override
    public void onClose() {
        // The close button is shown before the listener is told, and it is shown even when no
        // listener is set.
        host.controller.setShowClose(true);
        if (listener != null) {
            listener.close();
        }
    }

    @Override
    public void trackPlayableEvent(JSONObject jsonObject) {
        // Each tracking payload is logged unchanged as a "playable_track" event.
        AdEventReporter.logJsonEvent(AppContext.getContext(), host.material, host.tag, "playable_track", jsonObject);
    }

    @Override
    public void onPlayableStart(JSONObject jsonObject) {

    }

    @Override
    public void onPlayableEnd(JSONObject jsonObject) {

    }
}
