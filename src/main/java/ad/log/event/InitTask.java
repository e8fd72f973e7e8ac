/*
 * Queued by EventLogger.init when init is called on the main thread, so that AdLogInitializer.init
 * runs away from that thread.
 */
package ad.log.event;

import sdk.component.base.ad.log.event.init.AdLogInitializer;

// 在线程池中执行日志初始化
public class InitTask implements Runnable {
    public InitTask(EventLogger eventLogger) {
    }

    @Override
    public void run() {
        AdLogInitializer.init();
    }
}
