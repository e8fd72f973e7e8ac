/*
 * Contract for events passed through the logging path. EventLogger.dispatchMode reads only
 * getEventName, which it Base64-encodes into the dispatch Uri.
 */
package ad.log.event;

import sdk.component.base.ad.log.event.EventData.EventInfo;

import org.json.JSONObject;

/**
 * 日志事件
 */
public interface LogEvent {
    EventInfo getInfo();
    void setTimestamp(long timestamp);

    byte getPriority();
    byte getKind();
    byte getLevel();
    String getEventName();
    String getName();
    JSONObject getParams();
    void setDuration(long duration);
}
