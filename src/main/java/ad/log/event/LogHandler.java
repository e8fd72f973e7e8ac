package ad.log.event;

/**
 * Receives every event AdLogState dispatches while the log is started.
 */
public interface LogHandler {
    void handle(LogEvent event);
}
