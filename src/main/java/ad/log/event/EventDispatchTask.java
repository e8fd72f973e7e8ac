/*
 * Runnable that EventLogger.dispatchEvent queues when it is called on the main thread of a process
 * that is not the main process. On the work executor, it calls the dependency's execute and then
 * sends the event through EventLogger's mode 1 dispatch.
 */
package ad.log.event;

import sdk.component.base.ad.log.event.task.NamedTask;
import sdk.component.base.api.log.LogDependency;

public class EventDispatchTask extends NamedTask {
    public final EventLogger owner;
    public final LogEvent event;
    public final LogDependency dependency;

    public EventDispatchTask(EventLogger owner,String name, LogEvent event, LogDependency dependency) {
        super(name);
        this.owner =owner;
        this.event = event;
        this.dependency = dependency;
    }

    @Override
    public void run() {
        dependency.execute();
        EventLogger.runDispatch(owner, event, 1);
    }
}
