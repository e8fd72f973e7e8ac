package vendor.ads.sdk.component.thread;

/**
 * Stand-in for the ad SDK's named background task.
 */
public abstract class NamedTask implements Runnable {
    public final String name;

    public NamedTask(String name) {
        this.name = name;
    }
}
