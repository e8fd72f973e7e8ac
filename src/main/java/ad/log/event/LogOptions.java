package ad.log.event;

/**
 * The four options LogConfig carries into AdLogState.
 */
public class LogOptions {
    public static class LogOption {
    }
}
