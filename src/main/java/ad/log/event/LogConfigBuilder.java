package ad.log.event;

/**
 * Passed to LogConfig's constructor, which copies nothing from it.
 */
public class LogConfigBuilder {
}
