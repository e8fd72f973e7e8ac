package ad.log.event;

import android.content.Context;

import com.adsdk.lib.core.log.event.base.EventSettings;

import sdk.component.base.ad.thread.ExecutorHolder;
import sdk.component.base.api.log.LogDependency;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The event log's state in the process that handles it. EventLogger.init fills it, start and
 * stop switch it, and while it is started each dispatched event goes to the handler and to
 * AdLogManager.listeners. Tracking URLs are requested on the work executor; those that fail are
 * kept by did until trackFailed sends them again.
 */
public class AdLogState {
    public static final AdLogState instance = new AdLogState();

    public volatile Context context;
    public volatile LogDependency dependency;
    public EventSettings settings;
    public LogOptions.LogOption primaryOption;
    public LogOptions.LogOption secondaryOption;
    public LogOptions.LogOption tertiaryOption;
    public LogOptions.LogOption quaternaryOption;
    public LogHandler handler;
    public boolean useMainProcess;
    public volatile boolean started;
    public final Map<String, List<String>> failedUrls = new ConcurrentHashMap<>();

    public static AdLogState getInstance() {
        return instance;
    }

    public void startLog() {
        started = true;
    }

    public void stopLog() {
        started = false;
    }

    public void dispatchEvent(LogEvent event) {
        if (!started || event == null) {
            return;
        }
        if (handler != null) {
            handler.handle(event);
        }
        String params = event.getParams() == null ? null : event.getParams().toString();
        for (EventCallback callback : AdLogManager.listeners) {
            callback.onEvent(event.getEventName(), params);
        }
    }

    /**
     * replace drops the URLs that failed earlier for did instead of keeping them with new failures.
     */
    public void trackUrl(final String did, final List<String> urls, final boolean replace) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        ExecutorHolder.getWorkExecutor().execute(() -> {
            List<String> failed = new ArrayList<>();
            for (String url : urls) {
                if (!request(url)) {
                    failed.add(url);
                }
            }
            if (did == null) {
                return;
            }
            List<String> kept = replace ? null : failedUrls.get(did);
            if (kept != null) {
                failed.addAll(0, kept);
            }
            if (failed.isEmpty()) {
                failedUrls.remove(did);
            } else {
                failedUrls.put(did, failed);
            }
        });
    }

    public void trackFailed(String did) {
        if (did == null) {
            return;
        }
        List<String> failed = failedUrls.remove(did);
        if (failed != null) {
            trackUrl(did, failed, false);
        }
    }

    public static boolean request(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            connection.disconnect();
            return code < 400;
        } catch (Exception e) {
            return false;
        }
    }
}
