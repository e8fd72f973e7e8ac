// Stand-in for the ad SDK's event data; only the type of an event's info is used.
package sdk.component.base.ad.log.event;

public class EventData {
    public static class EventInfo {
    }
}
