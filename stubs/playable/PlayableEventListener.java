// Stand-in for the playable SDK's event listener.
package playable;

import org.json.JSONObject;

public interface PlayableEventListener {
    void sendEvent(String eventType, JSONObject jsonObject);
}
