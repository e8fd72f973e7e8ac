/*
 * Callback that receives an event's name together with its parameters as a single string.
 */
package ad.log.event;

/**
 * Event 监听器
 */
public interface EventCallback {
    void onEvent(String eventName, String params);
}
