/*
 * Static helpers for the ad SDK: process detection, the kind of network, image requests, and pull
 * parsers for the VAST TrackingEvents, CompanionAds and AdVerifications elements. Each parser
 * starts on its element's start tag and calls next until the matching end tag. It handles the
 * child tags it knows and passes the others to VastParser.skip. parseCompanionAds calls
 * parseCompanion once per Companion, and parseCompanion calls parseTrackingEvents for its
 * TrackingEvents.
 */
package app.ads.sdk.base.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.ads.sdk.ad.video.CompanionAd;
import app.ads.sdk.ad.video.CompanionResource;
import app.ads.sdk.ad.video.MaterialInfo;
import app.ads.sdk.ad.video.TrackingData;
import app.ads.sdk.ad.video.tracking.Tracker;
import component.image.ImageRequest;
import component.image.loader.ImageLoader;
import lib.util.AppContextHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import static app.ads.sdk.ad.video.loader.vast.VastParser.parseIntOrMin;
import static app.ads.sdk.ad.video.loader.vast.VastParser.readText;
import static app.ads.sdk.ad.video.loader.vast.VastParser.skip;

public class NetworkUtils {

    /**
     * Returns the framework's answer on API 28 and later; otherwise it returns the name the
     * activity manager lists for this pid, or null when neither source gives one.
     */
    public static String getProcessName(Context context) {
        // A null framework result on newer devices falls through to the activity-manager scan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Application.getProcessName() != null) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * A process whose name cannot be read counts as the main one.
     */
    public static boolean isMainProcess(Context context) {
        // The default process carries the package name itself, so a secondary process such as
        // package:remote compares unequal and returns false.
        String name = getProcessName(context);
        return TextUtils.isEmpty(name) || name.equals(context.getPackageName());
    }

    /**
     * Reads the Tracking children of TrackingEvents into trackingData by their event attribute.
     * The parser must be on the TrackingEvents start tag and is left on its end tag.
     */
    public static void parseTrackingEvents(XmlPullParser parser, TrackingData trackingData) throws IOException, XmlPullParserException {
        // require throws XmlPullParserException unless the parser is on a TrackingEvents start
        // tag, so a wrong call fails before anything is consumed.
        parser.require(XmlPullParser.START_TAG, null, "TrackingEvents");
        // The loop ends only on the TrackingEvents end tag; text, comments and the end tags of
        // children reach the event-type check below and are ignored.
        while (parser.next() != XmlPullParser.END_TAG || !"TrackingEvents".equals(parser.getName())) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (!"Tracking".equals(parser.getName())) {
                skip(parser);
                continue;
            }
            // The attribute is read first, because XmlPullParser exposes attributes only while it
            // is on the start tag.
            String event = parser.getAttributeValue(null, "event");
            String url = readText(parser, "Tracking");
            // A Tracking without an event name or URL is dropped. Several with the same event
            // collect in one list in document order, each non-repeatable so it is sent once.
            if (!TextUtils.isEmpty(event) && !TextUtils.isEmpty(url)) {
                trackingData.addEventTracker(event, new Tracker(url, Tracker.TrackerType.TRACKING_URL, false));
            }
        }
    }

    /**
     * Of the Companions that have a size and a resource, returns the one whose aspect ratio is
     * closest to the screen's (the first of equals), or null. The parser must be on the
     * CompanionAds start tag and is left on its end tag.
     */
    public static CompanionAd parseCompanionAds(Context context, XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "CompanionAds");
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A zero height gives a ratio of 0, and then the companion with the smallest
        // width-to-height ratio wins.
        double screenRatio = metrics.heightPixels > 0 ? (double) metrics.widthPixels / metrics.heightPixels : 0.0;
        CompanionAd best = null;
        while (parser.next() != XmlPullParser.END_TAG || !"CompanionAds".equals(parser.getName())) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (!"Companion".equals(parser.getName())) {
                skip(parser);
                continue;
            }
            CompanionAd companion = parseCompanion(parser);
            // Example: on a 1080x1920 screen (0.5625), a 320x480 companion is about 0.104 away and
            // a 300x250 one is 0.6375 away, so 320x480 is kept. Dividing by height is safe,
            // because parseCompanion returns null for a height that is not positive.
            if (companion != null && (best == null || Math.abs((double) companion.width / companion.height - screenRatio)
                    < Math.abs((double) best.width / best.height - screenRatio))) {
                best = companion;
            }
        }
        return best;
    }

    /**
     * One Companion: its first resource, click-through, click trackers and creativeView trackers.
     * Null when it has no positive size or no resource. Leaves the parser on its end tag.
     */
    public static CompanionAd parseCompanion(XmlPullParser parser) throws IOException, XmlPullParserException {
        // The size is checked only after the loop, so an unusable Companion is still read through
        // to its end tag and the parser stays in step.
        int width = parseIntOrMin(parser.getAttributeValue(null, "width"));
        int height = parseIntOrMin(parser.getAttributeValue(null, "height"));
        CompanionResource resource = null;
        String clickThroughUrl = null;
        List<Tracker> clickTrackers = new ArrayList<>();
        TrackingData trackingData = new TrackingData(null);
        while (parser.next() != XmlPullParser.END_TAG || !"Companion".equals(parser.getName())) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // resource == null keeps the first usable resource, and later resource elements reach
            // the final else and are skipped. A StaticResource whose type is neither image nor
            // script leaves resource null, so a later resource can still be taken.
            if (resource == null && "StaticResource".equals(name)) {
                // String.valueOf turns a missing attribute into the text "null", which matches
                // neither set. Lowercasing lets "image/PNG" match "image/png".
                String creativeType = String.valueOf(parser.getAttributeValue(null, "creativeType")).toLowerCase();
                CompanionResource.ResourceContentType contentType = CompanionResource.IMAGE_TYPES.contains(creativeType)
                        ? CompanionResource.ResourceContentType.IMAGE
                        : CompanionResource.JAVASCRIPT_TYPES.contains(creativeType) ? CompanionResource.ResourceContentType.JAVASCRIPT : null;
                String content = readText(parser, name);
                if (contentType != null && !TextUtils.isEmpty(content)) {
                    resource = new CompanionResource(content, CompanionResource.ResourceType.STATIC_RESOURCE, contentType);
                }
            } else if (resource == null && ("HTMLResource".equals(name) || "IFrameResource".equals(name))) {
                String content = readText(parser, name);
                if (!TextUtils.isEmpty(content)) {
                    resource = new CompanionResource(content, "HTMLResource".equals(name) ? CompanionResource.ResourceType.HTML_RESOURCE
                            : CompanionResource.ResourceType.IFRAME_RESOURCE, CompanionResource.ResourceContentType.NONE);
                }
            } else if ("CompanionClickThrough".equals(name)) {
                clickThroughUrl = readText(parser, name);
            } else if ("CompanionClickTracking".equals(name)) {
                clickTrackers.add(new Tracker(readText(parser, name), Tracker.TrackerType.TRACKING_URL, false));
            } else if ("TrackingEvents".equals(name)) {
                // Only the creativeView trackers are taken from these below; trackers for other
                // events are read and then dropped with trackingData.
                parseTrackingEvents(parser, trackingData);
            } else {
                skip(parser);
            }
        }
        if (width <= 0 || height <= 0 || resource == null) {
            return null;
        }
        CompanionAd companion = new CompanionAd(width, height, resource);
        companion.clickThroughUrl = clickThroughUrl;
        companion.clickTrackers.addAll(clickTrackers);
        List<Tracker> creativeView = trackingData.eventTrackers.get("creativeView");
        if (creativeView != null) {
            companion.creativeViewTrackers.addAll(creativeView);
        }
        return companion;
    }

    /**
     * Reads each Verification: vendor, JavaScriptResource URL and VerificationParameters. The
     * parser must be on the AdVerifications start tag and is left on its end tag.
     */
    public static List<MaterialInfo.AdVerification> parseAdVerifications(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "AdVerifications");
        List<MaterialInfo.AdVerification> verifications = new ArrayList<>();
        while (parser.next() != XmlPullParser.END_TAG || !"AdVerifications".equals(parser.getName())) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (!"Verification".equals(parser.getName())) {
                skip(parser);
                continue;
            }
            // A Verification is added even without a script URL or parameters; those fields stay
            // null, and vendor is null when the attribute is absent.
            MaterialInfo.AdVerification verification = new MaterialInfo.AdVerification();
            verification.vendor = parser.getAttributeValue(null, "vendor");
            // This inner loop ends on the Verification's own end tag, which the outer loop's next
            // call then moves past.
            while (parser.next() != XmlPullParser.END_TAG || !"Verification".equals(parser.getName())) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("JavaScriptResource".equals(parser.getName())) {
                    verification.scriptUrl = readText(parser, "JavaScriptResource");
                } else if ("VerificationParameters".equals(parser.getName())) {
                    verification.parameters = readText(parser, "VerificationParameters");
                } else {
                    skip(parser);
                }
            }
            verifications.add(verification);
        }
        return verifications;
    }

    /** "wifi", "2g", "3g", "4g", "5g", or "" when offline or unknown. */
    public static String getNetworkName() {
        // Reads the context held by AppContextHolder rather than taking a parameter, so it returns
        // an empty string until that holder has a context.
        Context context = AppContextHolder.getInstance().context;
        if (context == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // No service, no active network or a network that is not yet connected each give an empty
        // string.
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Wi-Fi is decided by type before the subtype, since the subtypes describe mobile
        // networks.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Example: an HSPA+ connection reports NETWORK_TYPE_HSPAP and returns 3g, and LTE returns
        // 4g.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            // Any subtype not listed, such as NETWORK_TYPE_UNKNOWN, gives an empty string.
            default:
                return "";
        }
    }

    /**
     * The loader builder itself serves as the request. Nothing loads until it is passed to an
     * ImageLoader and executed, as ImageManager does.
     */
    public static ImageRequest createImageRequest(String url) {
        return new ImageLoader.ImageLoaderBuilder(url);
    }
}
