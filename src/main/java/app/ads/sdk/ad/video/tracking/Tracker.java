package app.ads.sdk.ad.video.tracking;

import android.net.Uri;

import app.ads.sdk.ad.image.ImageManager;
import app.ads.sdk.ad.video.loader.ErrorCode;
import app.ads.sdk.base.http.request.RequestBuilder;
import lib.util.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One tracking URL of a VAST ad. A tracker that is not repeatable is sent once only.
 */
public class Tracker {
    public static final ExecutorService sender = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "vast-tracker");
        thread.setDaemon(true);
        return thread;
    });

    public enum TrackerType {
        TRACKING_URL
    }

    public final String url;
    public final TrackerType type;
    public final boolean repeatable;
    public boolean sent;

    public Tracker(String url, TrackerType type, boolean repeatable) {
        this.url = url;
        this.type = type;
        this.repeatable = repeatable;
    }

    /**
     * The URLs of trackers still to be sent, with the VAST macros filled in: [ERRORCODE],
     * [CONTENTPLAYHEAD] (when playheadMs is not negative), [ASSETURI] (when assetUri is given) and
     * [CACHEBUSTING]. The trackers are marked as sent.
     */
    public static List<String> withErrorCode(List<Tracker> trackers, ErrorCode errorCode, long playheadMs, String assetUri) {
        List<String> urls = new ArrayList<>();
        for (Tracker tracker : trackers) {
            if (tracker.sent && !tracker.repeatable) {
                continue;
            }
            tracker.sent = true;
            String url = tracker.url;
            if (errorCode != null) {
                url = url.replace("[ERRORCODE]", String.valueOf(errorCode.code));
            }
            if (playheadMs >= 0) {
                url = url.replace("[CONTENTPLAYHEAD]", String.format(Locale.US, "%02d:%02d:%02d.%03d",
                        playheadMs / 3600000, playheadMs / 60000 % 60, playheadMs / 1000 % 60, playheadMs % 1000));
            }
            if (assetUri != null) {
                url = url.replace("[ASSETURI]", Uri.encode(assetUri));
            }
            urls.add(url.replace("[CACHEBUSTING]", String.format(Locale.US, "%08d", new Random().nextInt(100000000))));
        }
        return urls;
    }

    public static void sendWithErrorCode(List<Tracker> trackers, ErrorCode errorCode, long playheadMs, String assetUri) {
        send(withErrorCode(trackers, errorCode, playheadMs, assetUri), null);
    }

    /**
     * Requests each URL in the background, with the given User-Agent when it is not null.
     */
    public static void send(List<String> urls, final String userAgent) {
        for (final String url : urls) {
            sender.execute(() -> {
                try {
                    RequestBuilder request = ImageManager.getInstance().httpClient.newRequestBuilder();
                    request.url = url;
                    request.userAgent = userAgent;
                    request.execute();
                } catch (Exception e) {
                    Logger.debug("VastTracker", "send failed: " + url + " " + e);
                }
            });
        }
    }
}
