// Stand-in for the ad SDK's named background task.
package sdk.component.base.ad.log.event.task;

public abstract class NamedTask implements Runnable {
    public final String name;

    public NamedTask(String name) {
        this.name = name;
    }
}
