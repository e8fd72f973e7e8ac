package app.web.api;

/**
 * Something that holds a web view handed over through a window transport.
 */
public interface TransportHost {
}
