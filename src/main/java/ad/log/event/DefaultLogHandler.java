package ad.log.event;

import lib.util.log.Logger;

/**
 * Handler used when LogConfig names none: it logs the event's name.
 */
public class DefaultLogHandler implements LogHandler {
    public static final DefaultLogHandler INSTANCE = new DefaultLogHandler();

    @Override
    public void handle(LogEvent event) {
        Logger.debug("AdLog", "event " + event.getEventName());
    }
}
