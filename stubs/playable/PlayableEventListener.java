package playable;

import org.json.JSONObject;

/**
 * Stand-in for the playable SDK's event listener.
 */
public interface PlayableEventListener {
    void sendEvent(String eventType, JSONObject jsonObject);
}
