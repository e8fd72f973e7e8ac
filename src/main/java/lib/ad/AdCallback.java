package lib.ad;

/**
 * Sets up and releases an ad slot's resources.
 */
public interface AdCallback {
    void init();

    void clear();
}
