/*
 * Builds the init report for playable ads; the host argument is accepted but not kept.
 */
package reward.endcard;

import com.bytedance.sdk.openadsdk.report.info.EventReportInfo;

import playable.report.PlayableRequestFactory;

import org.json.JSONObject;

public class PlayableInitRequest implements PlayableRequestFactory {

    public PlayableInitRequest(PlayableHost host) {

    }

    @Override
    public EventReportInfo buildInitRequest() throws Exception {
        JSONObject jsonObject = new JSONObject();
        // The JSON flag travels in the session id field, while a fixed ad id names the init event.
        jsonObject.put("PlayablePlugin_is_null", true);
        return new EventReportInfo<>().setAdId("PlayablePlugin_init").setSessionId(jsonObject.toString());
    }
}
