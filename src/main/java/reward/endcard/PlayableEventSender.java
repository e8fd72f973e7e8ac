/*
 * Passes each playable event, with its type and JSON payload, straight on to the host's
 * controller.
 */
package reward.endcard;

import playable.PlayableEventListener;

import org.json.JSONObject;

public class PlayableEventSender implements PlayableEventListener {

    public final PlayableHost host;

    public PlayableEventSender(PlayableHost host) {
        this.host = host;
    }

    @Override
    public void sendEvent(String eventType, JSONObject jsonObject) {
        host.controller.sendEvent(eventType, jsonObject);
    }
}
