/*
 * Exercises VastParser on VAST 3.0 XML: a full inline ad, a wrapper that must be fetched, and
 * three failure cases with their error codes. A local HttpServer serves inlineBody at any path and
 * queues each request URI, so wrapper fetches and error tracker pings can be checked. Each parse
 * returns a MaterialInfo or null and leaves errorCode, wrapperDepth and result on the parser.
 */
package app.ads.sdk.ad.video.loader.vast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads.sdk.ad.video.CompanionResource;
import app.ads.sdk.ad.video.MaterialInfo;
import app.ads.sdk.ad.video.tracking.Tracker;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VastParserTest {
    HttpServer server;
    String base;
    final LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<>();
    String inlineBody;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Keeps the full URI with its query, so that the filled-in [ERRORCODE] value can be
            // checked.
            requests.add(exchange.getRequestURI().toString());
            byte[] body = (inlineBody == null ? "" : inlineBody).getBytes(StandardCharsets.UTF_8);
            // With no inlineBody, length -1 sends no body; otherwise the exact byte count is sent.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    VastParser parser() {
        // Built with 1280 and 720, the size of the mp4 file that parsesInlineAd expects to be
        // chosen.
        return new VastParser(RuntimeEnvironment.getApplication(), 1280, 720);
    }

    /**
     * Flattens trackers to their URLs so that lists compare with List.equals.
     */
    static List<String> urls(List<Tracker> trackers) {
        List<String> urls = new ArrayList<>();
        for (Tracker tracker : trackers) {
            urls.add(tracker.url);
        }
        return urls;
    }

    /**
     * Wraps the given Linear content in an InLine ad with a title, a description, one impression,
     * one error URL and a 300x250 companion image with a click-through.
     */
    static String inline(String linear) {
        return "<VAST version=\"3.0\"><Ad id=\"1\"><InLine><AdTitle>Title</AdTitle><Description>Desc</Description>"
                + "<Impression>http://t/imp</Impression><Error>http://t/err</Error>"
                + "<Creatives><Creative><Linear>" + linear + "</Linear></Creative>"
                + "<Creative><CompanionAds><Companion width=\"300\" height=\"250\">"
                + "<StaticResource creativeType=\"image/png\">http://c/end.png</StaticResource>"
                + "<CompanionClickThrough>http://c/click</CompanionClickThrough></Companion></CompanionAds></Creative>"
                + "</Creatives></InLine></Ad></VAST>";
    }

    /**
     * Duration 00:01:30.5 is 90.5 seconds; the icon's offset 00:00:05 and duration 00:00:10 become
     * 5000 and 10000 milliseconds.
     */
    static final String LINEAR = "<Duration>00:01:30.5</Duration>"
            + "<MediaFiles><MediaFile type=\"video/webm\" width=\"640\" height=\"360\" bitrate=\"400\">http://m/small.webm</MediaFile>"
            + "<MediaFile type=\"video/mp4\" width=\"1280\" height=\"720\" bitrate=\"1000\">http://m/big.mp4</MediaFile></MediaFiles>"
            + "<VideoClicks><ClickThrough>http://site/</ClickThrough><ClickTracking>http://t/click</ClickTracking></VideoClicks>"
            + "<TrackingEvents><Tracking event=\"start\">http://t/start</Tracking><Tracking event=\"complete\">http://t/done</Tracking></TrackingEvents>"
            + "<Icons><Icon width=\"60\" height=\"20\" offset=\"00:00:05\" duration=\"00:00:10\">"
            + "<StaticResource creativeType=\"image/png\">http://i/icon.png</StaticResource>"
            + "<IconClicks><IconClickThrough>http://i/about</IconClickThrough></IconClicks></Icon></Icons>";

    @Test
    public void parsesInlineAd() {
        VastParser parser = parser();
        List<Tracker> errors = new ArrayList<>();
        MaterialInfo info = parser.parse(inline(LINEAR), errors);

        // 0 marks a successful parse.
        assertEquals(0, parser.errorCode);
        assertEquals("Title", info.title);
        assertEquals("Desc", info.description);
        // Of the 640x360 webm and the 1280x720 mp4, the mp4 is picked.
        assertEquals("http://m/big.mp4", info.mediaUrl);
        assertEquals(1280, info.width);
        assertEquals(720, info.height);
        // 60 + 30.5 seconds from the Duration text.
        assertEquals(90.5, info.duration, 1e-6);
        assertEquals("http://site/", info.clickThroughUrl);
        assertEquals(List.of("http://t/imp"), urls(info.trackingData.impressionTrackers));
        assertEquals(List.of("http://t/click"), urls(info.trackingData.clickTrackers));
        assertEquals(List.of("http://t/err"), urls(info.trackingData.errorTrackers));
        assertEquals(List.of("http://t/start"), urls(info.trackingData.eventTrackers.get("start")));
        assertEquals(List.of("http://t/done"), urls(info.trackingData.eventTrackers.get("complete")));
        assertEquals("http://c/end.png", info.companionAd.getImageUrl());
        assertEquals(300, info.companionAd.width);
        assertEquals("http://c/click", info.companionAd.clickThroughUrl);
        assertEquals("http://i/icon.png", info.icon.getContent());
        // A StaticResource with creativeType image/png is typed IMAGE.
        assertEquals(CompanionResource.ResourceContentType.IMAGE, info.icon.contentType);
        assertEquals(5000, info.icon.offset);
        assertEquals(10000, info.icon.duration);
        assertEquals("http://i/about", info.icon.clickThroughUrl);
        // Because an Impression element is present, noImpressions stays false.
        assertTrue(!parser.result.noImpressions);
    }

    @Test
    public void wrapperIsFetchedAndItsTrackingMerged() throws Exception {
        inlineBody = inline(LINEAR);
        // The wrapper carries its own impression and start tracker and points at /inline on the
        // local server.
        String wrapper = "<VAST version=\"3.0\"><Ad id=\"w\"><Wrapper><VASTAdTagURI>" + base + "/inline</VASTAdTagURI>"
                + "<Impression>http://w/imp</Impression><Creatives><Creative><Linear><TrackingEvents>"
                + "<Tracking event=\"start\">http://w/start</Tracking></TrackingEvents></Linear></Creative></Creatives>"
                + "</Wrapper></Ad></VAST>";
        VastParser parser = parser();
        MaterialInfo info = parser.parse(wrapper, new ArrayList<>());

        // Shows that the parser fetched the wrapped ad from the VASTAdTagURI.
        assertEquals("/inline", requests.poll(5, TimeUnit.SECONDS));
        assertEquals("http://m/big.mp4", info.mediaUrl);
        // The inline ad's trackers come first, and the wrapper's are appended after them.
        assertEquals(List.of("http://t/imp", "http://w/imp"), urls(info.trackingData.impressionTrackers));
        assertEquals(List.of("http://t/start", "http://w/start"), urls(info.trackingData.eventTrackers.get("start")));
        // One wrapper level was followed, recorded on both the parser and its result.
        assertEquals(1, parser.wrapperDepth);
        assertEquals(1, parser.result.wrapperDepth);
    }

    @Test
    public void failuresSetErrorCodeAndSendErrorTrackers() throws Exception {
        VastParser parser = parser();
        // A VAST document with only an Error and no Ad yields null, and its Error URL is requested
        // with [ERRORCODE] replaced by 900.
        assertNull(parser.parse("<VAST version=\"3.0\"><Error>" + base + "/err?code=[ERRORCODE]</Error></VAST>", new ArrayList<>()));
        assertEquals(-4, parser.errorCode);
        assertEquals("/err?code=900", requests.poll(5, TimeUnit.SECONDS));

        // No playable media file, with more Linear children after MediaFiles.
        String unplayable = "<MediaFiles><MediaFile type=\"application/x-mpegURL\" width=\"1280\" height=\"720\">http://m/a.m3u8</MediaFile></MediaFiles>"
                + "<TrackingEvents><Tracking event=\"start\">http://t/start</Tracking></TrackingEvents>";
        // The parser is reused, and each parse overwrites errorCode; an HLS playlist as the only
        // media file fails with -6.
        assertNull(parser.parse(inline(unplayable), new ArrayList<>()));
        assertEquals(-6, parser.errorCode);

        // A root element other than VAST gives -3.
        assertNull(parser.parse("<NotVast/>", new ArrayList<>()));
        assertEquals(-3, parser.errorCode);
    }
}
