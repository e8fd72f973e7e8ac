// Stand-in for the playable SDK's controller: keeps whether close is shown and the events sent to
// the playable page.
package playable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class PlayableController {
    public boolean showClose;
    public final List<String> sentEvents = new CopyOnWriteArrayList<>();

    public void setShowClose(boolean show) {
        showClose = show;
    }

    public void sendEvent(String eventType, JSONObject jsonObject) {
        sentEvents.add(eventType + " " + jsonObject);
    }
}
