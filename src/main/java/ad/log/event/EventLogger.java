/*
 * Routes the event-log commands (start, stop, dispatch, track URL and track failure) either
 * straight to AdLogState or across processes. init copies the LogConfig values into the AdLogState
 * singleton and runs AdLogInitializer. Each command then returns early unless the dependency, the
 * context and the work executor are all present. When useMainProcess is off, or the caller is the
 * main process, the command goes to AdLogState directly. Otherwise the command is encoded into a
 * Uri and sent through getType to the ListenerEventManager in mode 1, or to a ContentResolver in
 * mode 0. A call made on the main thread is first moved to the work executor, where the
 * dependency's execute runs before the send.
 */
package ad.log.event;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import app.util.CommonUtils;
import sdk.component.base.ad.log.event.init.AdLogInitializer;
import sdk.component.base.ad.log.event.internal.provider.EventProviderHelper;
import sdk.component.base.ad.log.event.task.NamedTask;
import sdk.component.base.ad.thread.ExecutorHolder;
import app.ads.sdk.base.util.NetworkUtils;
import sdk.component.base.api.log.LogDependency;

import java.util.List;
import java.util.concurrent.Executor;

public class EventLogger {
    public static final EventLogger INSTANCE = new EventLogger();

    /**
     * Compares the current thread with the main Looper's thread. The command methods use this to
     * keep the cross-process getType calls off the main thread.
     */
    public final boolean isMainThread(){
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }


    /**
     * Checks the context, the config and the config's dependency first, then copies the config
     * fields into AdLogState, where start, stop and the other commands read them later.
     */
    public void init(LogConfig logConfig, Context context){
        // 基础参数检查
        CommonUtils.requireNonNullWithMessage(context, "context == null");
        CommonUtils.requireNonNullWithMessage(logConfig, "AdLogConfig == null");
        CommonUtils.requireNonNullWithMessage(logConfig.dependency, "AdLogDepend ==null");

        // 初始化 AdLogState 存储context对象
        AdLogState.getInstance().context = context;

        // AdLogState 日志初始化
        AdLogState.getInstance().settings = logConfig.settings;
        AdLogState.getInstance().primaryOption = logConfig.primaryOption;
        AdLogState.getInstance().secondaryOption = logConfig.secondaryOption;
        AdLogState.getInstance().tertiaryOption = logConfig.tertiaryOption;
        AdLogState.getInstance().quaternaryOption = logConfig.quaternaryOption;
        // A null handler is replaced by DefaultLogHandler.INSTANCE, so after init AdLogState holds
        // a non-null handler.
        AdLogState.getInstance().handler = logConfig.handler != null ?
                logConfig.handler : DefaultLogHandler.INSTANCE;
        AdLogState.getInstance().useMainProcess = logConfig.useMainProcess;
        AdLogState.getInstance().dependency = logConfig.dependency;

        // Off the main thread, AdLogInitializer.init runs inline. On the main thread, it is queued
        // on ExecutorHolder's executor as an InitTask, and it is skipped entirely when that
        // executor is null.
        if(Looper.myLooper() != Looper.getMainLooper()){
            // 非主线程直接初始化
            AdLogInitializer.init();
        }else{
            // 主线程中交给线程池初始化
            if(logConfig.dependency != null){
                Executor executor = ExecutorHolder.getExecutor();
                if(executor != null){
                    executor.execute(new InitTask(this));
                }
            }
        }
    }

    public void start(){
        CommonUtils.logDebug("EventMultiUtils start");
        LogDependency dependency = AdLogState.getInstance().dependency;

        // If any of the three is missing, the command is dropped without any error.
        if(dependency == null
                || AdLogState.getInstance().context == null
        || ExecutorHolder.getWorkExecutor() == null){
            return ;
        }

        // With useMainProcess false, every process handles the command locally through AdLogState,
        // and no process check is made.
        if(!AdLogState.getInstance().useMainProcess){
            AdLogState.getInstance().startLog();
            return;
        }

        // isMainProcess is evaluated again on every call, using the stored context.
        boolean mainProcess = NetworkUtils.isMainProcess(AdLogState.getInstance().context);

        if(mainProcess){
            AdLogState.getInstance().startLog();
            return;
        }

        // From the main thread, the send is queued on the work executor. The task uses the
        // dependency read when start was entered, not whatever AdLogState holds when the task
        // runs. From any other thread, startMode(1) runs inline.
        if(isMainThread()){
            ExecutorHolder.getWorkExecutor().
                    execute(new NamedTask("start") {
                        @Override
                        public void run() {
                            CommonUtils.logDebug("TTExecutor start");
                            dependency.execute();
                            startMode(1);
                        }
                    });
        }else{
            startMode(1);
        }
    }

    /**
     * mode 0 通过 ContentResolver 通知，mode 1 通过 ListenerEventManager 通知
     */
    public final void startMode(int mode) {
        if(mode == 0){
            CommonUtils.logDebug("start()");
            if(AdLogState.getInstance().context != null){
                try {
                    ContentResolver contentResolver = CommonUtils.getResolver();
                    if (contentResolver != null) {
                        contentResolver.getType(Uri.parse(CommonUtils.getAdLogDir() + "adLogStart"));
                    }
                }catch (Throwable e){
                }
            }
        }else if(mode == 1){
            CommonUtils.logDebug("EventProviderImpl#start");

            if (AdLogState.getInstance().context != null) {
                try {
                    ListenerEventManager listenerEventManager = EventProviderHelper.getListenerManager();

                    if (listenerEventManager != null) {
                        Uri uri = Uri.parse(EventProviderHelper.getBaseUri() + "adLogStart");
                        CommonUtils.logDebug("EventProviderImpl#gettype");
                        listenerEventManager.getType(uri);
                    }
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Same routing as start, sending adLogStop instead of adLogStart.
     */
    public void stop(){
        LogDependency dependency = AdLogState.getInstance().dependency;

        if (dependency == null
                || AdLogState.getInstance().context == null
                || ExecutorHolder.getWorkExecutor() == null) {
            return;
        }

        // Direct path: AdLogState.stopLog is called when useMainProcess is off or when this is the
        // main process.
        if (!AdLogState.getInstance().useMainProcess) {
            AdLogState.getInstance().stopLog();
            return;
        }

        boolean mainProcess = NetworkUtils.isMainProcess(AdLogState.getInstance().context);

        if (mainProcess) {
            AdLogState.getInstance().stopLog();
            return;
        }

        // As in start, the queued task calls the captured dependency's execute before stopMode(1)
        // sends adLogStop.
        if (isMainThread()) {
            ExecutorHolder.getWorkExecutor()
                    .execute(new NamedTask("stop") {
                        @Override
                        public void run() {
                            dependency.execute();
                            stopMode(1);
                        }
                    });
        } else {
            stopMode(1);
        }

    }

    /**
     * Mirrors startMode with the adLogStop path. In both modes, a null context skips the send and
     * any Throwable is swallowed without logging.
     */
    public final void stopMode(int mode) {
        if(mode == 0){
            if(AdLogState.getInstance().context != null){
                try {
                    ContentResolver contentResolver = CommonUtils.getResolver();
                    if (contentResolver != null) {
                        contentResolver.getType(Uri.parse(CommonUtils.getAdLogDir() + "adLogStop"));
                    }
                } catch (Throwable e) {
                }
            }
        }else if(mode == 1){
            if (AdLogState.getInstance().context != null) {
                try {
                    ListenerEventManager listenerEventManager = EventProviderHelper.getListenerManager();

                    if (listenerEventManager != null) {
                        listenerEventManager.getType(Uri.parse(EventProviderHelper.getBaseUri() + "adLogStop"));
                    }
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * A null event is dropped, along with the missing-state cases. Delivery is
     * AdLogState.dispatchEvent directly. Otherwise the event goes through dispatchMode(1), wrapped
     * in an EventDispatchTask on the work executor when the call comes from the main thread.
     */
    public void dispatchEvent(LogEvent event){
        LogDependency dependency = AdLogState.getInstance().dependency;

        if (event == null
                || dependency == null
                || AdLogState.getInstance().context == null
        || ExecutorHolder.getWorkExecutor() == null) {
            return ;
        }

        if(!AdLogState.getInstance().useMainProcess){
            AdLogState.getInstance().dispatchEvent(event);
            return;
        }

        boolean mainProcess = NetworkUtils.isMainProcess(AdLogState.getInstance().context);
        CommonUtils.logDebug("dispatchEvent mainProcess:"+mainProcess);

        if(mainProcess){
            AdLogState.getInstance().dispatchEvent(event);
            return;
        }

        CommonUtils.logDebug("sub thread dispatch:" + isMainThread());
        if(isMainThread()){
            ExecutorHolder.getWorkExecutor().
                    execute(new EventDispatchTask(this, "dispatchEvent", event, dependency));
        }else{
            dispatchMode(event, 1);
        }
    }

    public final void dispatchMode(LogEvent event, int mode) {
        // Only the event name is forwarded, Base64-encoded into the event query parameter. Params,
        // priority, kind and level are not sent. A failure is passed to logError and not
        // rethrown.
        if(mode == 0){
            // A null event sends nothing. Unlike startMode and stopMode, this method does not
            // check the context before sending.
            if (event != null) {
                try {
                    ContentResolver contentResolver = CommonUtils.getResolver();
                    if (contentResolver != null) {
                        String eventName = CommonUtils.encodeBase64(event.getEventName());
                        Uri logDispatch = Uri.parse(CommonUtils.getAdLogDir() + "adLogDispatch?event=" + eventName);
                        contentResolver.getType(logDispatch);
                        CommonUtils.logDebug("dispatch event getType end ");
                    }
                } catch (Throwable e) {
                    CommonUtils.logError("dispatch event Throwable:" + e);
                }
            }
        }else if(mode == 1){
            if (event != null) {

                try {
                    CommonUtils.logDebug("dispatch event getResolver before");
                    ListenerEventManager listenerEventManager = EventProviderHelper.getListenerManager();
                    CommonUtils.logDebug("dispatch event getResolver end");

                    if (listenerEventManager != null) {
                        String eventName = CommonUtils.encodeBase64(event.getEventName());
                        Uri logDispatch = Uri.parse(EventProviderHelper.getBaseUri() + "adLogDispatch?event=" + eventName);
                        CommonUtils.logDebug("dispatch event getType:");
                        listenerEventManager.getType(logDispatch);
                        CommonUtils.logDebug("dispatch event getType end ");
                    }
                } catch (Throwable e) {
                    CommonUtils.logError("dispatch event Throwable:" + e);
                }
            }
        }
    }
    /**
     * Besides the missing-state checks, the call is dropped when the URL list is null or empty.
     * did is not checked here. Routing follows dispatchEvent: AdLogState.trackUrl directly,
     * otherwise trackUrlMode(1).
     */
    public void trackUrl(final String did, final List<String> url, final boolean replace) {
        LogDependency dependency = AdLogState.getInstance().dependency;
        if (dependency == null
                || AdLogState.getInstance().context == null
                || ExecutorHolder.getWorkExecutor() == null
                || url == null || url.isEmpty()) {
            return;
        }

        if (!AdLogState.getInstance().useMainProcess) {
            AdLogState.getInstance().trackUrl(did, url, replace);
            return;
        }

        boolean mainProcess = NetworkUtils.isMainProcess(AdLogState.getInstance().context);

        if (mainProcess) {
            AdLogState.getInstance().trackUrl(did, url, replace);
            return;
        }

        // The queued task captures the caller's list object, not a copy. Any change made to that
        // list before the task runs therefore changes what is encoded.
        if (isMainThread()) {
            ExecutorHolder.getWorkExecutor()
                    .execute(new NamedTask("trackFailed") {
                        @Override
                        public void run() {
                            dependency.execute();
                            trackUrlMode(did, url, replace, 1);
                        }
                    });
        } else {
            trackUrlMode(did, url, replace, 1);
        }
    }

    /**
     * Each URL is encoded on its own and followed by a comma, and the joined text is then encoded
     * again to form the track value. For example, with URLs u1 and u2 the inner text is
     * E(u1),E(u2), with the trailing comma kept, and track=E of that whole text. did and replace
     * are appended as plain text.
     */
    public final void trackUrlMode(String did, List<String> url, boolean replace, int mode) {
        if (mode == 0) {
            // Mode 0 requires a non-empty did as well as URLs. Mode 1 checks only the URL list and
            // concatenates did as it is, so a null did appears as the text null in the query.
            if (TextUtils.isEmpty(did) || url == null || url.isEmpty()) {
                return;
            }

            StringBuilder urlStr = new StringBuilder();
            try {
                for (String str : url) {
                    urlStr.append(CommonUtils.encodeBase64(str));
                    urlStr.append(",");
                }
                String urlContent = CommonUtils.encodeBase64(urlStr.toString());
                // replace carries the flag as true or false.
                String uri = "?did=" + did + "&track=" + urlContent + "&replace=" + replace;
                ContentResolver resolver = CommonUtils.getResolver();
                if (resolver != null) {
                    resolver.getType(Uri.parse(CommonUtils.getAdLogDir() + "trackAdUrl" + uri));
                }
            } catch (Throwable th) {
            }
        } else if (mode == 1) {
            if (url == null || url.isEmpty()) {
                return;
            }

            StringBuilder urlStr = new StringBuilder();
            try {
                for (String str : url) {
                    urlStr.append(CommonUtils.encodeBase64(str));
                    urlStr.append(",");
                }
                String urlContent = CommonUtils.encodeBase64(urlStr.toString());
                String uri = "?did=" + did + "&track=" + urlContent + "&replace=" + replace;
                ListenerEventManager listenerEventManager = EventProviderHelper.getListenerManager();

                if (listenerEventManager != null) {
                    listenerEventManager.getType(Uri.parse(EventProviderHelper.getBaseUri() + "trackAdUrl" + uri));
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Same gate and routing as stop, with AdLogState.trackFailed as the direct path. did is passed
     * through without a check.
     */
    public void trackFailed(String did) {
        LogDependency dependency = AdLogState.getInstance().dependency;
        if (dependency == null
                || AdLogState.getInstance().context == null
        || ExecutorHolder.getWorkExecutor() == null) {
            return;
        }
        if (!AdLogState.getInstance().useMainProcess) {
            AdLogState.getInstance().trackFailed(did);
            return;
        }

        boolean mainProcess = NetworkUtils.isMainProcess(AdLogState.getInstance().context);

        if (mainProcess) {
            AdLogState.getInstance().trackFailed(did);
            return;
        }

        if (isMainThread()) {
            ExecutorHolder.getWorkExecutor()
                    .execute(new NamedTask("trackFailed") {
                        @Override
                        public void run() {
                            dependency.execute();
                            trackFailedMode(did, 1);
                        }
                    });
        } else {
            trackFailedMode(did, 1);
        }
    }

    /**
     * Mode 0 sends trackAdFailed?did= through a ContentResolver, and only for a non-empty did.
     * Mode 1 sends it for any did. Before sending, mode 1 calls execute on AdLogState's current
     * dependency, in addition to the execute call made by the task queued in trackFailed. Mode 1
     * does not check the context.
     */
    public final void trackFailedMode(String did, int mode){
        if(mode == 0){
            if (!TextUtils.isEmpty(did)) {
                try {
                    ContentResolver contentResolver = CommonUtils.getResolver();
                    if (contentResolver != null) {
                        contentResolver.getType(Uri.parse(CommonUtils.getAdLogDir() + "trackAdFailed?did=" + did));
                    }
                } catch (Throwable th) {
                }
            }
        }else if(mode == 1){
            AdLogState.getInstance().dependency.execute();
            try {
                ListenerEventManager listenerEventManager = EventProviderHelper.getListenerManager();

                if (listenerEventManager != null) {
                    listenerEventManager.getType(Uri.parse(EventProviderHelper.getBaseUri() + "trackAdFailed?did=" + did));
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Static helpers that call the matching mode method on the given instance. EventDispatchTask
     * uses runDispatch. The public command methods pass only mode 1, so mode 0 is reached only
     * through these helpers or by calling a mode method directly.
     */
    public static void runStart(EventLogger eventLogger, int mode) {
        eventLogger.startMode(mode);
    }

    public static void runStop(EventLogger eventLogger, int mode) {
        eventLogger.stopMode(mode);
    }

    public static void runDispatch(EventLogger eventLogger, LogEvent event, int mode) {
        eventLogger.dispatchMode(event, mode);
    }
    public static void runTrackFailed(EventLogger eventLogger, String did, int mode) {
        eventLogger.trackFailedMode(did, mode);
    }
    public static void runTrackUrl(EventLogger eventLogger, String did, List<String> url, boolean replace, int mode) {
        eventLogger.trackUrlMode(did, url, replace, mode);
    }
}
