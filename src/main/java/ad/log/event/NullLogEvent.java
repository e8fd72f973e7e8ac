/*
 * LogEvent whose getters return null or zero and whose setters ignore their arguments. The
 * exception is getKind, which returns the public kind field.
 */
package ad.log.event;

import sdk.component.base.ad.log.event.EventData.EventInfo;

import org.json.JSONObject;

public class NullLogEvent implements LogEvent {
  /**
   * code and kind are public and are assigned directly by callers. Of the two, only kind is
   * reported through the LogEvent interface.
   */
  public int code;
    public byte kind;
    @Override
    public EventInfo getInfo() {
        return null;
    }

    @Override
    public void setTimestamp(long timestamp) {

    }

    @Override
    public byte getPriority() {
        return 0;
    }

    @Override
    public byte getKind() {
        return this.kind;
    }

    @Override
    public byte getLevel() {
        return 0;
    }

    @Override
    public String getEventName() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public JSONObject getParams() {
        return null;
    }

    @Override
    public void setDuration(long duration) {

    }

}
