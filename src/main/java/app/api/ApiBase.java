package app.api;

/**
 * The supertype of ApiMarker; it declares nothing.
 */
public interface ApiBase {
}
