// Stand-in for the playable SDK's host callback.
package playable.callback;

public interface PlayableCallback {
    void close();
}
