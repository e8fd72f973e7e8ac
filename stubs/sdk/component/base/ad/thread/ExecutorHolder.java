// Stand-in for the ad SDK's thread pools: a general pool, a one-thread work pool for the event
// log, a priority pool and a background pool.
package sdk.component.base.ad.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import sdk.ad.kit.component.thread.VastEndCardEvent;

public class ExecutorHolder {
    public static volatile ThreadPoolExecutor executor;
    public static volatile ThreadPoolExecutor workExecutor;
    public static volatile ThreadPoolExecutor priorityExecutor;
    public static volatile ThreadPoolExecutor backgroundExecutor;

    public static ThreadFactory createThreadFactory() {
        final AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, "ad-sdk-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    public static ThreadPoolExecutor newPool(int threads) {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), createThreadFactory());
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public static synchronized Executor getExecutor() {
        if (executor == null) {
            executor = newPool(2);
        }
        return executor;
    }

    public static synchronized Executor getWorkExecutor() {
        if (workExecutor == null) {
            workExecutor = newPool(1);
        }
        return workExecutor;
    }

    public static synchronized void initPriorityExecutor(int maxPriority) {
        if (priorityExecutor == null) {
            priorityExecutor = new ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, new PriorityBlockingQueue<>(Math.max(1, maxPriority)), createThreadFactory());
            priorityExecutor.allowCoreThreadTimeOut(true);
        }
    }

    public static synchronized void initBackgroundExecutor() {
        if (backgroundExecutor == null) {
            backgroundExecutor = newPool(1);
        }
    }

    public static void submit(VastEndCardEvent task, int priority) {
        initPriorityExecutor(priority);
        task.setPriority(priority);
        priorityExecutor.execute(task);
    }
}
