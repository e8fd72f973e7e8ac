// Stand-in for the playable SDK's host adapter: what a playable end card asks of its host.
package playable;

import org.json.JSONObject;

public abstract class PlayableAdapterBase {
    public abstract PlayableNetworkType getNetworkType();

    public abstract void onClose();

    public abstract void trackPlayableEvent(JSONObject jsonObject);

    public abstract void onPlayableStart(JSONObject jsonObject);

    public abstract void onPlayableEnd(JSONObject jsonObject);
}
