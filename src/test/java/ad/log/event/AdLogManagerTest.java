/*
 * Checks that AdLogManager forwards events only between init plus start and stop, that tracked
 * URLs are actually requested, and that EventLogger's cross-process run forms reach the same
 * state. A recording listener turns each event into "name params" text, and a local HttpServer
 * queues the path of every request it gets.
 */
package ad.log.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLogManagerTest {
    final List<String> received = new ArrayList<>();
    final LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<>();
    HttpServer server;
    String base;

    @Before
    public void setUp() throws Exception {
        // AdLogState and the listener list are static, so each test resets them to stay
        // independent of the others.
        AdLogState.getInstance().context = null;
        AdLogState.getInstance().dependency = null;
        AdLogState.getInstance().started = false;
        AdLogManager.listeners.clear();
        AdLogManager.listeners.add((name, params) -> received.add(name + " " + params));
        // Port 0 lets the system pick a free port, which is read back into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            // Status 204 with length -1 answers with no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Empty params make the listener record "name {}".
     */
    static LogEvent event(final String name) {
        return new NullLogEvent() {
            @Override
            public String getEventName() {
                return name;
            }

            @Override
            public JSONObject getParams() {
                return new JSONObject();
            }
        };
    }

    void init() {
        LogConfig config = new LogConfig(new LogConfigBuilder());
        config.dependency = () -> {
        };
        AdLogManager.init(config, RuntimeEnvironment.getApplication());
    }

    /**
     * Collects into a set because the requests may arrive in any order; poll gives null after 5
     * seconds, which then fails the comparison.
     */
    Set<String> takeRequests(int count) throws InterruptedException {
        Set<String> paths = new HashSet<>();
        for (int i = 0; i < count; i++) {
            paths.add(requests.poll(5, TimeUnit.SECONDS));
        }
        return paths;
    }

    @Test
    public void eventsReachCallbacksOnlyAfterInitAndStart() {
        // Before init, start and dispatch are ignored, so nothing is recorded.
        assertTrue(AdLogManager.isNotReady());
        AdLogManager.start();
        EventLogger.INSTANCE.dispatchEvent(event("early"));
        assertTrue(received.isEmpty());

        init();
        assertFalse(AdLogManager.isNotReady());
        AdLogManager.start();
        EventLogger.INSTANCE.dispatchEvent(event("shown"));
        assertEquals(List.of("shown {}"), received);

        // After stop, dispatching adds nothing, leaving one entry.
        AdLogManager.stop();
        EventLogger.INSTANCE.dispatchEvent(event("late"));
        assertEquals(1, received.size());
    }

    @Test
    public void trackUrlRequestsTheUrls() throws Exception {
        init();
        AdLogManager.trackUrl("ad1", List.of(base + "/a", base + "/b"), false);
        assertEquals(Set.of("/a", "/b"), takeRequests(2));
    }

    @Test
    public void crossProcessFormsReachTheState() throws Exception {
        init();
        EventLogger.runStart(EventLogger.INSTANCE, 1);
        EventLogger.runDispatch(EventLogger.INSTANCE, event("remote"), 1);
        // Params come through as null because only the event name is forwarded.
        assertEquals(List.of("remote null"), received);

        EventLogger.runTrackUrl(EventLogger.INSTANCE, "ad2", List.of(base + "/c?x=1", base + "/d"), true, 1);
        // getPath drops the query, so ?x=1 is absent from the recorded "/c".
        assertEquals(Set.of("/c", "/d"), takeRequests(2));
    }
}
