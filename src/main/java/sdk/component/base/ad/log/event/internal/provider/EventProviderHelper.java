/*
 * Decodes ad-log commands that arrive as content URIs and applies them to the AdLogState
 * singleton. The lazily created EventProvider, both a ListenerEventManager.Stub and a
 * ProviderInterface, does all its work in getType, and its other provider operations do nothing.
 * Several arguments arrive Base64-encoded and are decoded with CommonUtils.
 */
package sdk.component.base.ad.log.event.internal.provider;

import android.content.ContentValues;
import android.net.Uri;

import ad.log.event.AdLogState;
import ad.log.event.ListenerEventManager;
import ad.log.event.NullLogEvent;
import app.util.CommonUtils;
import sdk.component.base.api.service.provider.ProviderInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The receiving end of EventLogger's forwarded commands: getType reads the command from the last
 * path segment of the URI and its arguments from the query, and calls AdLogState.
 */
public class EventProviderHelper {
    /**
     * Created on the first getListenerManager call and reused after that.
     */
    public static ListenerEventManager manager;

    public static String getBaseUri() {
        // Needs AdLogState's context to be set, or getPackageName fails with NullPointerException.
        return "content://" + AdLogState.getInstance().context.getPackageName() + ".adlog/ad_log_event/";
    }

    /**
     * Synchronized so that concurrent first calls cannot create two providers.
     */
    public static synchronized ListenerEventManager getListenerManager() {
        if (manager == null) {
            manager = new EventProvider();
        }
        return manager;
    }

    public static class EventProvider extends ListenerEventManager.Stub implements ProviderInterface {
        @Override
        public String getType(Uri uri) {
            AdLogState state = AdLogState.getInstance();
            // Unknown or missing commands fall through and change nothing; getType returns null in
            // every case.
            String command = uri.getLastPathSegment();
            if ("adLogStart".equals(command)) {
                state.startLog();
            } else if ("adLogStop".equals(command)) {
                state.stopLog();
            } else if ("adLogDispatch".equals(command)) {
                // Only the decoded name is kept, wrapped in a NamedEvent.
                state.dispatchEvent(new NamedEvent(CommonUtils.decodeBase64(uri.getQueryParameter("event"))));
            } else if ("trackAdUrl".equals(command)) {
                List<String> urls = new ArrayList<>();
                // track is Base64 text holding a comma-separated list whose items are themselves
                // Base64; empty items, such as one after a trailing comma, are skipped.
                for (String url : CommonUtils.decodeBase64(uri.getQueryParameter("track")).split(",")) {
                    if (!url.isEmpty()) {
                        urls.add(CommonUtils.decodeBase64(url));
                    }
                }
                // A missing replace parameter parses as false.
                state.trackUrl(uri.getQueryParameter("did"), urls, Boolean.parseBoolean(uri.getQueryParameter("replace")));
            } else if ("trackAdFailed".equals(command)) {
                state.trackFailed(uri.getQueryParameter("did"));
            }
            return null;
        }

        /**
         * Queries, inserts, deletes and updates are accepted but do nothing, answering null or 0.
         */
        @Override
        public Map query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * A forwarded event: only its name crosses processes.
     */
    public static class NamedEvent extends NullLogEvent {
        /**
         * Everything about the event other than its name comes from NullLogEvent.
         */
        public final String name;

        public NamedEvent(String name) {
            this.name = name;
        }

        @Override
        public String getEventName() {
            return name;
        }
    }
}
