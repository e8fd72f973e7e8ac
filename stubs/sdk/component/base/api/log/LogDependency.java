// Stand-in for the ad SDK's event-log dependency, which the host supplies; the log runs it on
// the worker thread before it forwards a call to the main process.
package sdk.component.base.api.log;

public interface LogDependency {
    void execute();
}
