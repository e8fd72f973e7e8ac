/*
 * Static entry point for the event log, with every call forwarded to the EventLogger singleton,
 * which keeps its state in AdLogState. init has to run first. Until it has stored a dependency and
 * a context, start, stop, trackFailed and trackUrl return without doing anything.
 */
package ad.log.event;

import android.content.Context;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AdLogManager {

    /**
     * A shared list of EventCallback listeners. The field is volatile, so a list assigned to it on
     * one thread is seen by other threads.
     */
    public static volatile List<EventCallback> listeners = new ArrayList<>();

    /**
     * 初始化
     */
    public static void init(LogConfig logConfig, Context context) {
        // 初始化事件日志系统
        EventLogger.INSTANCE.init(logConfig, context);
        CommonUtils.logDebug("init  end");
    }

    /*
    method start 收到该通知后，事件日志开始正式写入与处理工作
     */
    public static void start() {
        CommonUtils.logDebug("AppLogManager#start");
        // Does nothing unless init has run and a work executor exists; see EventLogger.start.
        EventLogger.INSTANCE.start();
    }

    public static void stop() {
        EventLogger.INSTANCE.stop();
    }

    /**
     * Returns true while either the dependency or the context in AdLogState is still unset, which
     * is the state before init has stored both.
     */
    public static boolean isNotReady() {
        return AdLogState.getInstance().dependency == null || AdLogState.getInstance().context == null;
    }

    public static void trackFailed(String did) {
        EventLogger.INSTANCE.trackFailed(did);
    }

    public static void trackUrl(String did, List<String> url, boolean replace) {
        EventLogger.INSTANCE.trackUrl(did, url, replace);
    }

    public static void prepare() {
    }
}
