package vendor.ads.sdk.component.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the ad SDK's thread pools: one shared background executor.
 */
public class TaskExecutors {
    private static Executor executor;

    public static synchronized Executor getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }
}
