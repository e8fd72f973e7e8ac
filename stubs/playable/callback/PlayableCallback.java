package playable.callback;

/**
 * Stand-in for the playable SDK's host callback.
 */
public interface PlayableCallback {
    void close();
}
