/*
 * Turns a VAST XML string into one MaterialInfo that describes a playable video creative, or
 * returns null and leaves a negative error code. parse builds an XmlPullParser over the string and
 * hands it to parseVast, which walks the Ad elements in order. It reads an InLine ad directly; for
 * a Wrapper it fetches the referenced VAST document and feeds it back through parse, up to five
 * nested wrappers. The caller's tracker list passes through every level, so Error URLs from outer
 * wrappers reach the final ad's error trackers, while wrapper impressions, clicks and companions
 * are merged in on the way back out. The inherited errorCode and wrapperDepth fields carry state
 * between levels, and storeResult copies them into the loader's LoadResult after each parse.
 */
package app.ads.sdk.ad.video.loader.vast;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import app.ads.sdk.ad.image.ImageManager;
import app.ads.sdk.ad.stats.EventReporter;
import app.ads.sdk.ad.video.CompanionAd;
import app.ads.sdk.ad.video.CompanionResource;
import app.ads.sdk.ad.video.MaterialInfo;
import app.ads.sdk.ad.video.SupportedMimeTypes;
import app.ads.sdk.ad.video.TrackingData;
import app.ads.sdk.ad.video.VideoIcon;
import app.ads.sdk.ad.video.loader.BaseAdLoader;
import app.ads.sdk.ad.video.loader.ErrorCode;
import app.ads.sdk.ad.video.tracking.TimeParser;
import app.ads.sdk.ad.video.tracking.Tracker;
import app.ads.sdk.base.http.request.RequestBuilder;
import app.ads.sdk.base.util.NetworkUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * errorCode, wrapperDepth, result, context, targetWidth and targetAspectRatio are fields inherited
 * from BaseAdLoader. The nested parse calls made for wrappers run on this same instance, so they
 * read and write the same values.
 */
public class VastParser extends BaseAdLoader {

    /**
     * parse turns namespace processing off, so tags and attributes are matched by their plain
     * names, and every require and getAttributeValue call here passes this null namespace.
     */
    public static final String NAMESPACE = null;

    /**
     * Passes the context and requested size to BaseAdLoader; parseVast later reads the inherited
     * targetWidth and targetAspectRatio when it ranks media files.
     */
    public VastParser(Context context, int width, int height) {
        super(context, width, height);
    }

    /**
     * Reads the text of a leaf element whose start tag is current and returns it trimmed, or an
     * empty string when the element is empty. On return the parser sits on that element's end tag,
     * so callers' loops that call next() continue with the following sibling. An element that
     * holds a child element instead of text fails the final require with an
     * XmlPullParserException, which parse turns into error code -3.
     */
    public static String readText(XmlPullParser xmlPullParser, String tagName) throws IOException, XmlPullParserException {
        xmlPullParser.require(XmlPullParser.START_TAG, NAMESPACE, tagName);
        String text;
        if (xmlPullParser.next() == XmlPullParser.TEXT) {
            text = xmlPullParser.getText().trim();
            // nextTag skips any whitespace after the text and lands on the end tag that the
            // require below checks.
            xmlPullParser.nextTag();
        } else {
            // When next() already returned the end tag, as for <AdTitle/> or <AdTitle></AdTitle>,
            // the parser is already in place and the text stays empty.
            text = "";
        }
        xmlPullParser.require(XmlPullParser.END_TAG, NAMESPACE, tagName);
        return text;
    }

    /**
     * Parses an attribute value as an int and returns Integer.MIN_VALUE for null, empty or
     * non-numeric input such as "640px". Callers treat that value as missing by requiring a
     * positive number, or clamp it to zero as the bitrate scoring does.
     */
    public static int parseIntOrMin(String str) {
        int i = Integer.MIN_VALUE;
        if (!TextUtils.isEmpty(str)) {
            try {
                i = Integer.parseInt(str);
            } catch (NumberFormatException unused) {
            }
        }
        return i;
    }

    /**
     * Consumes the whole subtree of the current start tag by counting nesting depth until the
     * matching end tag, and leaves the parser on that end tag. For <a><b/><c>x</c></a> the depth
     * goes 1, 2, 1, 2, 1, 0 and stops at </a>. If the current event is not a start tag, it throws
     * IllegalStateException.
     */
    public static void skip(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        if (xmlPullParser.getEventType() == XmlPullParser.START_TAG) {
            int depth = 1;
            while (depth != 0) {
                int next = xmlPullParser.next();
                if (next == XmlPullParser.START_TAG) {
                    depth++;
                } else if (next == XmlPullParser.END_TAG) {
                    depth--;
                }
            }
            return;
        }
        throw new IllegalStateException();
    }

    /**
     * Advances one event at a time until the current event has the given type on an element with
     * the given name, or the document ends. It checks the current event first, so it returns at
     * once if the parser is already there. Callers pass 3, which is XmlPullParser.END_TAG, to jump
     * to a closing tag and drop everything before it.
     */
    public static void skipUntil(XmlPullParser xmlPullParser, String tagName, int eventType) throws XmlPullParserException, IOException {
        while (xmlPullParser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (!tagName.equals(xmlPullParser.getName()) || xmlPullParser.getEventType() != eventType) {
                xmlPullParser.next();
            } else {
                return;
            }
        }
    }

    /**
     * Wraps a leaf element's URL text in a single non-repeatable tracking-URL Tracker, or returns
     * an empty list when the text is empty, so callers can addAll the result without checking for
     * null or emptiness. The singleton list cannot be modified, so it is only ever used as an
     * addAll source.
     */
    public static List<Tracker> readTrackers(XmlPullParser xmlPullParser, String tagName) throws IOException, XmlPullParserException {
        String url = readText(xmlPullParser, tagName);
        if (TextUtils.isEmpty(url)) {
            return new ArrayList<>();
        }
        return Collections.singletonList(new Tracker(url, Tracker.TrackerType.TRACKING_URL, false));
    }

    /**
     * Entry point for the whole load and for each wrapper level. It returns the parsed ad or null
     * and leaves the reason in errorCode. It resets errorCode to 0 first, so a nested call for a
     * wrapper replaces the code the outer level held. wrapperDepth is not reset, which is what
     * limits nesting across the recursive calls. Its own codes are -1 for no context, -2 for empty
     * input and -3 for any exception; -4, -5 and -6 come from parseVast.
     */
    public MaterialInfo parse(String xml, List<Tracker> list) {
        InputStream inputStream = null;
        this.errorCode = 0;
        // These early returns skip storeResult, so result keeps whatever an earlier call stored.
        if (this.context == null) {
            this.errorCode = -1;
            return null;
        } else if (TextUtils.isEmpty(xml)) {
            this.errorCode = -2;
            return null;
        } else {
            try {
                // The bytes are encoded as UTF-8 and the parser is told to read UTF-8, so
                // non-ASCII titles and URLs come through unchanged.
                inputStream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
                XmlPullParser parser = Xml.newPullParser();
                // With namespace processing off, names are compared exactly as written, which the
                // null NAMESPACE passed everywhere relies on.
                parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                parser.setInput(inputStream, "UTF-8");
                // Moves to the first start tag, past the XML declaration and whitespace, so
                // parseVast can require the VAST root; any other root element throws and ends as
                // -3.
                parser.nextTag();
                MaterialInfo materialInfo = parseVast(parser, list);
                // Stores the outcome even when parseVast returns null, so errorCode and
                // wrapperDepth are recorded for failed loads too.
                storeResult(materialInfo);
                return materialInfo;
            } catch (Exception unused) {
                this.errorCode = -3;
                storeResult(null);
                return null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException unused2) {
                    }
                }
            }
        }
    }

    /**
     * Copies the current errorCode and wrapperDepth into a lazily created LoadResult.
     * noImpressions is updated only when an ad was produced, and is true when its tracking data
     * holds no impression trackers; a null ad leaves the previous value. With nested wrapper
     * parses the innermost call stores first and each outer call overwrites it, so the outermost
     * level's values remain.
     */
    public final void storeResult(MaterialInfo materialInfo) {
        if (this.result == null) {
            this.result = new LoadResult();
        }
        this.result.errorCode = this.errorCode;
        this.result.wrapperDepth = this.wrapperDepth;
        if (materialInfo != null) {
            LoadResult loadResult = this.result;
            boolean noImpressions = true;
            if (materialInfo.trackingData.impressionTrackers.size() > 0) {
                noImpressions = false;
            }
            loadResult.noImpressions = noImpressions;
        }
    }

    /**
     * Reads from the VAST root to the end of the document and returns the first usable ad. Each Ad
     * with no sequence or a sequence below 2 is expanded in document order. An InLine always ends
     * the method when it closes, with the ad or with -6 when it has no usable media. A Wrapper
     * returns only if its fetched document produced an ad; otherwise the scan moves on. -4 means
     * no Ad element existed, and -5 means an Ad was seen but nothing was returned and no other
     * code was set.
     */
    public final MaterialInfo parseVast(XmlPullParser xmlPullParser, List<Tracker> list) throws IOException, XmlPullParserException {
        xmlPullParser.require(XmlPullParser.START_TAG, NAMESPACE, "VAST");
        // repeatable is never changed below, so every Tracker built with it here is
        // non-repeatable.
        boolean repeatable = false;
        // The VAST-level Error URL; it is fired only when the document contains no Ad, and a later
        // Error element overwrites an earlier one.
        String errorUrl = null;
        boolean adFound = false;
        while (xmlPullParser.next() != XmlPullParser.END_DOCUMENT) {
            if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = xmlPullParser.getName();
            if ("Error".equals(name)) {
                errorUrl = readText(xmlPullParser, name);
            } else if ("Ad".equals(name)) {
                String sequence = xmlPullParser.getAttributeValue(NAMESPACE, "sequence");
                // Only the first ad of a sequence is parsed
                boolean isFirstAd;
                if (!TextUtils.isEmpty(sequence)) {
                    try {
                        // A sequence of 1, 0 or a negative number counts as first, 2 and above are
                        // skipped, and a non-numeric value such as "abc" is treated as first.
                        isFirstAd = Integer.parseInt(sequence) < 2;
                    } catch (NumberFormatException unused) {
                        isFirstAd = true;
                    }
                } else {
                    isFirstAd = true;
                }
                if (isFirstAd) {
                    // Runs until the Ad end tag; InLine and Wrapper children are handled here, and
                    // any other child is skipped whole.
                    while (true) {
                        if (xmlPullParser.next() == XmlPullParser.END_TAG && "Ad".equals(xmlPullParser.getName())) {
                            break;
                        }
                        if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                            continue;
                        }
                        String adChildName = xmlPullParser.getName();
                        if ("InLine".equals(adChildName)) {
                            Context context = this.context;
                            int targetWidth = this.targetWidth;
                            // Local copies of inherited fields, used for media file ranking and
                            // companion parsing inside the InLine.
                            double targetAspectRatio = this.targetAspectRatio;
                            xmlPullParser.require(XmlPullParser.START_TAG, NAMESPACE, "InLine");
                            // A fresh MaterialInfo is built for each InLine, and its fields fill
                            // in as child elements are met in document order.
                            MaterialInfo materialInfo = new MaterialInfo();
                            while (xmlPullParser.next() != XmlPullParser.END_TAG || !"InLine".equals(xmlPullParser.getName())) {
                                if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                                    continue;
                                }
                                String inLineChildName = xmlPullParser.getName();
                                switch (inLineChildName) {
                                    case "AdTitle":
                                        // Title and description are plain text; a later element
                                        // with the same name overwrites an earlier one.
                                        materialInfo.title = readText(xmlPullParser, inLineChildName);
                                        break;
                                    case "Description":
                                        materialInfo.description = readText(xmlPullParser, inLineChildName);
                                        break;
                                    case "Error":
                                        // Error URLs join the caller's shared list, which is
                                        // copied into the ad's error trackers once the InLine
                                        // closes, so Error elements after Creatives are included
                                        // too.
                                        list.addAll(readTrackers(xmlPullParser, inLineChildName));
                                        break;
                                    case "Impression":
                                        // Each non-empty Impression adds one tracker, and several
                                        // Impression elements accumulate.
                                        materialInfo.trackingData.impressionTrackers.addAll(readTrackers(xmlPullParser, inLineChildName));
                                        break;
                                    case "Creatives":
                                        // Once a media URL and a companion are both known, a
                                        // further Creatives block can add nothing, so it is
                                        // skipped whole.
                                        if (!TextUtils.isEmpty(materialInfo.mediaUrl) && materialInfo.companionAd != null) {
                                            skip(xmlPullParser);
                                            break;
                                        }
                                        // The Creatives and Creative loops stop at the first end
                                        // tag they see. This works because every child is either
                                        // read through to its own end tag or skipped, so the next
                                        // end tag met at this level belongs to the container
                                        // itself.
                                        while (xmlPullParser.next() != XmlPullParser.END_TAG) {
                                            if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                                                continue;
                                            }
                                            if (!"Creative".equals(xmlPullParser.getName())) {
                                                skip(xmlPullParser);
                                                continue;
                                            }
                                            while (xmlPullParser.next() != XmlPullParser.END_TAG) {
                                                if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                                                    continue;
                                                }
                                                // A Linear is read only while no media URL is set,
                                                // so the first Linear that yields one wins and a
                                                // Linear that yields none lets the next one be
                                                // tried.
                                                if ("Linear".equals(xmlPullParser.getName()) && TextUtils.isEmpty(materialInfo.mediaUrl)) {
                                                    boolean mediaFilesParsed = false;
                                                    while (xmlPullParser.next() != XmlPullParser.END_TAG || !xmlPullParser.getName().equals("Linear")) {
                                                        if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                                                            continue;
                                                        }
                                                        // After MediaFiles has been read without finding an
                                                        // acceptable file, the rest of this Linear is
                                                        // skipped, so its tracking events, clicks and icons
                                                        // are not collected; anything read before MediaFiles
                                                        // stays stored on the ad.
                                                        if (mediaFilesParsed && TextUtils.isEmpty(materialInfo.mediaUrl)) {
                                                            skip(xmlPullParser);
                                                            continue;
                                                        }
                                                        String linearChildName = xmlPullParser.getName();
                                                        switch (linearChildName) {
                                                            case "Duration": {
                                                                // Duration is read as hours:minutes:seconds, with
                                                                // fractional seconds allowed: "00:01:30.5" gives
                                                                // 0*3600 + 1*60 + 30.5 = 90.5 seconds. Any other
                                                                // number of colon-separated parts, or a part that
                                                                // fails to parse, gives 0.0.
                                                                String[] split = readText(xmlPullParser, "Duration").split(":");
                                                                double duration;
                                                                if (split.length == 3) {
                                                                    try {
                                                                        int hoursInSeconds = Integer.parseInt(split[0].trim()) * 60 * 60;
                                                                        duration = Integer.parseInt(split[1].trim()) * 60 + hoursInSeconds
                                                                                + Float.parseFloat(split[2].trim());
                                                                    } catch (Exception e) {
                                                                        duration = 0.0;
                                                                    }
                                                                } else {
                                                                    duration = 0.0;
                                                                }
                                                                materialInfo.duration = duration;
                                                                break;
                                                            }
                                                            case "TrackingEvents":
                                                                // Handled by NetworkUtils with the ad's own
                                                                // TrackingData, the same helper the Wrapper branch
                                                                // calls with the wrapper's TrackingData.
                                                                NetworkUtils.parseTrackingEvents(xmlPullParser, materialInfo.trackingData);
                                                                break;
                                                            case "VideoClicks":
                                                                // A later ClickThrough overwrites an earlier one,
                                                                // each non-empty ClickTracking adds one click
                                                                // tracker, and any other child is skipped whole.
                                                                while (xmlPullParser.next() != XmlPullParser.END_TAG || !xmlPullParser.getName().equals("VideoClicks")) {
                                                                    if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                                                                        continue;
                                                                    }
                                                                    String clickName = xmlPullParser.getName();
                                                                    if (clickName.equals("ClickThrough")) {
                                                                        materialInfo.clickThroughUrl = readText(xmlPullParser, "ClickThrough");
                                                                    } else if (clickName.equals("ClickTracking")) {
                                                                        materialInfo.trackingData.clickTrackers.addAll(readTrackers(xmlPullParser, "ClickTracking"));
                                                                    } else {
                                                                        skip(xmlPullParser);
                                                                    }
                                                                }
                                                                break;
                                                            case "MediaFiles": {
                                                                // Keeps the best-scoring MediaFile so far. A file
                                                                // replaces it only with a strictly higher score, so
                                                                // on a tie the earlier file wins.
                                                                int bestHeight = Integer.MIN_VALUE;
                                                                int bestWidth = Integer.MIN_VALUE;
                                                                double bestScore = Double.NEGATIVE_INFINITY;
                                                                String bestUrl = null;
                                                                while (xmlPullParser.next() != XmlPullParser.END_TAG || !xmlPullParser.getName().equals("MediaFiles")) {
                                                                    // Children other than MediaFile are not skipped;
                                                                    // their events are stepped through and ignored, and
                                                                    // the loop ends only on the MediaFiles end tag.
                                                                    if (xmlPullParser.getEventType() == XmlPullParser.START_TAG && xmlPullParser.getName().equals("MediaFile")) {
                                                                        // Attributes must be read while the start tag is
                                                                        // current, because readText below moves the parser
                                                                        // to the end tag, where they are no longer
                                                                        // available.
                                                                        String mimeType = xmlPullParser.getAttributeValue(NAMESPACE, "type");
                                                                        int width = parseIntOrMin(xmlPullParser.getAttributeValue(NAMESPACE, "width"));
                                                                        int height = parseIntOrMin(xmlPullParser.getAttributeValue(NAMESPACE, "height"));
                                                                        int bitrate = parseIntOrMin(xmlPullParser.getAttributeValue(NAMESPACE, "bitrate"));
                                                                        String mediaUrl = readText(xmlPullParser, "MediaFile");
                                                                        // A file counts only with positive width and height,
                                                                        // a MIME type listed in
                                                                        // SupportedMimeTypes.VIDEO_TYPES and a non-empty
                                                                        // URL; a missing dimension parses to
                                                                        // Integer.MIN_VALUE and fails here.
                                                                        if (width > 0 && height > 0 && SupportedMimeTypes.VIDEO_TYPES.contains(mimeType)
                                                                                && !TextUtils.isEmpty(mediaUrl)) {
                                                                            // Scores the file by closeness to the requested aspect ratio, width and a 700-1500 bitrate; mp4 is preferred
                                                                            double aspectRatio = height > 0 ? (double) width / (double) height : 0.0;
                                                                            // Each penalty term is left out when its target is
                                                                            // not positive. With targetWidth 1280 and a 16:9
                                                                            // target ratio, a 640x360 file gets 0 for aspect
                                                                            // ratio plus |1280 - 640| / 1280 = 0.5 for width.
                                                                            double sizePenalty = (targetAspectRatio > 0.0 ? Math.abs(targetAspectRatio - aspectRatio) : 0.0)
                                                                                    + (targetWidth > 0 ? Math.abs((float) (targetWidth - width) / targetWidth) : 0.0);
                                                                            // A missing or unparsable bitrate is
                                                                            // Integer.MIN_VALUE and clamps to 0, which gives a
                                                                            // penalty of min(700/700, 1500/1500) = 1.
                                                                            int max = Math.max(bitrate, 0);
                                                                            double bitratePenalty;
                                                                            if (700 <= max && max <= 1500) {
                                                                                bitratePenalty = 0.0;
                                                                            } else {
                                                                                // Outside 700 to 1500, the penalty is the smaller of
                                                                                // the two relative distances. A bitrate of 400 gives
                                                                                // min(300/700, 1100/1500) = min(0.43, 0.73) = 0.43,
                                                                                // and 2000 gives min(1300/700, 500/1500) = 0.33.
                                                                                bitratePenalty = Math.min((double) (Math.abs(700 - max) / 700.0F),
                                                                                        (double) (Math.abs(1500 - max) / 1500.0F));
                                                                            }
                                                                            if (mimeType == null) {
                                                                                mimeType = "";
                                                                            }
                                                                            // Continuing the example, a 640x360 video/mp4 file
                                                                            // at bitrate 400 scores 1 / (0.5 + 1 + 0.43) * 1.5 ≈
                                                                            // 0.78, while a 1280x720 mp4 at bitrate 1000 scores
                                                                            // 1 / 1 * 1.5 = 1.5 and wins. The highest possible
                                                                            // score is 1.5.
                                                                            double score = 1.0 / (sizePenalty + 1.0 + bitratePenalty)
                                                                                    * ("video/mp4".equals(mimeType) ? 1.5 : 1.0);
                                                                            if (score > bestScore) {
                                                                                bestHeight = height;
                                                                                bestScore = score;
                                                                                bestUrl = mediaUrl;
                                                                                bestWidth = width;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // Width and height are stored together with the URL,
                                                                // so they describe the chosen file; when no file
                                                                // qualified, mediaUrl stays empty.
                                                                if (!TextUtils.isEmpty(bestUrl)) {
                                                                    materialInfo.mediaUrl = bestUrl;
                                                                    materialInfo.width = bestWidth;
                                                                    materialInfo.height = bestHeight;
                                                                }
                                                                // Marks MediaFiles as read whether or not a file was
                                                                // chosen; the check at the start of each pass uses
                                                                // this flag to skip the remaining Linear children.
                                                                mediaFilesParsed = true;
                                                                break;
                                                            }
                                                            case "Icons": {
                                                                VideoIcon videoIcon = null;
                                                                // This loop tests before it advances. It starts on
                                                                // the Icons start tag, moves one event per pass, and
                                                                // ends on the Icons end tag, reached either by
                                                                // walking or by the skipUntil jump below.
                                                                while (xmlPullParser.getEventType() != XmlPullParser.END_TAG || !xmlPullParser.getName().equals("Icons")) {
                                                                    xmlPullParser.next();
                                                                    if (xmlPullParser.getEventType() != XmlPullParser.START_TAG || !xmlPullParser.getName().equals("Icon")) {
                                                                        continue;
                                                                    }
                                                                    int iconWidth = parseIntOrMin(xmlPullParser.getAttributeValue(NAMESPACE, "width"));
                                                                    int iconHeight = parseIntOrMin(xmlPullParser.getAttributeValue(NAMESPACE, "height"));
                                                                    // An icon is considered only when both dimensions
                                                                    // are between 1 and 300; a larger, missing or
                                                                    // unparsable size skips that Icon whole.
                                                                    if (iconWidth > 0 && iconWidth <= 300 && iconHeight > 0 && iconHeight <= 300) {
                                                                        // Offset and duration strings are converted by
                                                                        // TimeParser; null attributes are passed straight to
                                                                        // it.
                                                                        int offset = TimeParser.parseTime(xmlPullParser.getAttributeValue(NAMESPACE, "offset"));
                                                                        int iconDuration = TimeParser.parseTime(xmlPullParser.getAttributeValue(NAMESPACE, "duration"));
                                                                        List<Tracker> clickTrackers = new ArrayList<>();
                                                                        List<Tracker> viewTrackers = new ArrayList<>();
                                                                        IconResource iconResource = null;
                                                                        String clickThroughUrl = null;
                                                                        while (xmlPullParser.next() != XmlPullParser.END_TAG || !xmlPullParser.getName().equals("Icon")) {
                                                                            if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                                                                                continue;
                                                                            }
                                                                            String iconChildName = xmlPullParser.getName();
                                                                            switch (iconChildName) {
                                                                                case "HTMLResource":
                                                                                    // An HTMLResource is taken when no resource is set
                                                                                    // yet or the current one is an IFrameResource, but
                                                                                    // it does not replace a StaticResource or an earlier
                                                                                    // HTMLResource. So <IFrameResource/><HTMLResource/>
                                                                                    // ends as HTML.
                                                                                    if (iconResource != null
                                                                                            && iconResource.resourceType != CompanionResource.ResourceType.IFRAME_RESOURCE) {
                                                                                        skip(xmlPullParser);
                                                                                    } else {
                                                                                        iconResource = new IconResource(readText(xmlPullParser, "HTMLResource"),
                                                                                                CompanionResource.ResourceContentType.NONE,
                                                                                                CompanionResource.ResourceType.HTML_RESOURCE);
                                                                                    }
                                                                                    break;
                                                                                case "IFrameResource":
                                                                                    // An IFrameResource is taken only when no resource
                                                                                    // has been chosen for this Icon yet.
                                                                                    if (iconResource != null) {
                                                                                        skip(xmlPullParser);
                                                                                    } else {
                                                                                        iconResource = new IconResource(readText(xmlPullParser, "IFrameResource"),
                                                                                                CompanionResource.ResourceContentType.NONE,
                                                                                                CompanionResource.ResourceType.IFRAME_RESOURCE);
                                                                                    }
                                                                                    break;
                                                                                case "StaticResource": {
                                                                                    // A StaticResource replaces whatever resource was
                                                                                    // chosen before it, so
                                                                                    // <StaticResource/><HTMLResource/> keeps the static
                                                                                    // one.
                                                                                    CompanionResource.ResourceContentType defaultContentType = CompanionResource.ResourceContentType.NONE;
                                                                                    String creativeType = xmlPullParser.getAttributeValue(NAMESPACE, "creativeType");
                                                                                    // A missing creativeType counts as an unrecognized one.
                                                                                    creativeType = creativeType == null ? "" : creativeType.toLowerCase();
                                                                                    // The text is read only for an image or JavaScript
                                                                                    // creativeType. For any other type the content is
                                                                                    // null and the parser stays on the StaticResource
                                                                                    // start tag, so the surrounding loop walks through
                                                                                    // its text and end tag on its own.
                                                                                    String resource = !CompanionResource.IMAGE_TYPES.contains(creativeType)
                                                                                            && !CompanionResource.JAVASCRIPT_TYPES.contains(creativeType) ? null
                                                                                            : readText(xmlPullParser, "StaticResource");
                                                                                    // Every type that is not an image type is labelled
                                                                                    // JAVASCRIPT, including an unrecognized type whose
                                                                                    // content was left null.
                                                                                    CompanionResource.ResourceContentType contentType = CompanionResource.IMAGE_TYPES.contains(creativeType)
                                                                                            ? CompanionResource.ResourceContentType.IMAGE
                                                                                            : CompanionResource.ResourceContentType.JAVASCRIPT;
                                                                                    iconResource = new IconResource(resource, contentType,
                                                                                            CompanionResource.ResourceType.STATIC_RESOURCE);
                                                                                    break;
                                                                                }
                                                                                case "IconClicks":
                                                                                    // The last IconClickThrough wins. Every
                                                                                    // IconClickTracking adds a tracker even when its
                                                                                    // text is empty, unlike readTrackers, which drops
                                                                                    // empty URLs. Other children are stepped through,
                                                                                    // not skipped.
                                                                                    while (xmlPullParser.next() != XmlPullParser.END_TAG || !xmlPullParser.getName().equals("IconClicks")) {
                                                                                        if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                                                                                            continue;
                                                                                        }
                                                                                        if (xmlPullParser.getName().equals("IconClickThrough")) {
                                                                                            clickThroughUrl = readText(xmlPullParser, "IconClickThrough");
                                                                                            continue;
                                                                                        }
                                                                                        if (xmlPullParser.getName().equals("IconClickTracking")) {
                                                                                            clickTrackers.add(new Tracker(readText(xmlPullParser, "IconClickTracking"),
                                                                                                    Tracker.TrackerType.TRACKING_URL, repeatable));
                                                                                        }
                                                                                    }
                                                                                    break;
                                                                                case "IconViewTracking":
                                                                                    // Each IconViewTracking adds one tracker, empty text
                                                                                    // included.
                                                                                    viewTrackers.add(new Tracker(readText(xmlPullParser, "IconViewTracking"),
                                                                                            Tracker.TrackerType.TRACKING_URL, repeatable));
                                                                                    break;
                                                                                default:
                                                                                    skip(xmlPullParser);
                                                                                    break;
                                                                            }
                                                                        }
                                                                        // The first Icon that produced a resource becomes
                                                                        // the icon, and skipUntil then jumps to the Icons
                                                                        // end tag so the remaining icons are never read. An
                                                                        // Icon with no resource lets the search go on, while
                                                                        // one whose StaticResource had an unrecognized type
                                                                        // still counts, with null content.
                                                                        if (iconResource != null && (videoIcon == null || TextUtils.isEmpty(videoIcon.getContent()))) {
                                                                            // The VideoIcon gets the tracker lists built for
                                                                            // this Icon.
                                                                            videoIcon = new VideoIcon(iconWidth, iconHeight, offset, iconDuration,
                                                                                    iconResource.contentType, iconResource.resourceType, iconResource.content,
                                                                                    clickTrackers, viewTrackers, clickThroughUrl);
                                                                            skipUntil(xmlPullParser, "Icons", 3);
                                                                        }
                                                                    } else {
                                                                        skip(xmlPullParser);
                                                                    }
                                                                }
                                                                // An icon already set by an earlier Linear is kept
                                                                // over one found in a later Linear.
                                                                if (videoIcon != null && materialInfo.icon == null) {
                                                                    materialInfo.setIcon(videoIcon);
                                                                }
                                                                break;
                                                            }
                                                            default:
                                                                // Unknown Linear children, such as AdParameters, are
                                                                // skipped whole.
                                                                skip(xmlPullParser);
                                                                break;
                                                        }
                                                    }
                                                } else if ("CompanionAds".equals(xmlPullParser.getName()) && materialInfo.companionAd == null) {
                                                    // Companion parsing is done by NetworkUtils; the
                                                    // first CompanionAds block across all Creatives is
                                                    // kept, because this branch runs only while
                                                    // companionAd is null.
                                                    materialInfo.setCompanionAd(NetworkUtils.parseCompanionAds(context, xmlPullParser));
                                                } else {
                                                    // Any other creative type, or a Linear met after a
                                                    // media URL is known, is skipped whole.
                                                    skip(xmlPullParser);
                                                }
                                            }
                                        }
                                        break;
                                    case "Extensions":
                                        // Scans every descendant of Extensions, at any depth, for
                                        // AdVerifications blocks; each one goes to NetworkUtils
                                        // and is added to the ad. Like the Icons loop, it tests
                                        // before advancing, so it starts on the Extensions start
                                        // tag.
                                        while (xmlPullParser.getEventType() != XmlPullParser.END_TAG || !"Extensions".equals(xmlPullParser.getName())) {
                                            xmlPullParser.next();
                                            if (xmlPullParser.getEventType() != XmlPullParser.START_TAG || !"AdVerifications".equals(xmlPullParser.getName())) {
                                                continue;
                                            }
                                            materialInfo.addAdVerifications(NetworkUtils.parseAdVerifications(xmlPullParser));
                                        }
                                        break;
                                    case "AdVerifications":
                                        // AdVerifications placed directly under InLine are read
                                        // the same way as those inside Extensions.
                                        materialInfo.addAdVerifications(NetworkUtils.parseAdVerifications(xmlPullParser));
                                        break;
                                    default:
                                        skip(xmlPullParser);
                                        break;
                                }
                            }
                            // Every Error tracker gathered so far, from enclosing wrappers and
                            // from this InLine, is attached to the ad's error trackers.
                            materialInfo.trackingData.errorTrackers.addAll(list);
                            // An InLine without an acceptable media file ends the whole parse with
                            // -6, and later Ad elements are not tried.
                            if (TextUtils.isEmpty(materialInfo.mediaUrl)) {
                                this.errorCode = -6;
                                return null;
                            }
                            return materialInfo;
                        } else if ("Wrapper".equals(adChildName)) {
                            MaterialInfo wrappedInfo = null;
                            // Follows the wrapper's ad tag URI, at most 5 levels deep
                            if (this.wrapperDepth < 5) {
                                // Wrapper-level impressions, tracking events and clicks are
                                // collected separately here and merged into the inner ad only
                                // after it has been parsed.
                                TrackingData trackingData = new TrackingData(null);
                                String vastResponse = null;
                                CompanionAd companionAd = null;
                                wrapperLoop:
                                while (true) {
                                    // The nested parse runs only when the Wrapper end tag is
                                    // reached, so every Error, Impression, tracking and
                                    // CompanionAds element of the wrapper is collected first,
                                    // wherever it sits relative to VASTAdTagURI. Without any
                                    // VASTAdTagURI, vastResponse is still null here and the nested
                                    // parse returns null with -2.
                                    if (xmlPullParser.getEventType() == XmlPullParser.END_TAG && "Wrapper".equals(xmlPullParser.getName())) {
                                        wrappedInfo = parse(vastResponse, list);
                                        if (wrappedInfo != null) {
                                            // The inner ad's own companion takes priority, and the
                                            // wrapper's companion, possibly null, fills the gap.
                                            // The wrapper's trackers are then merged through
                                            // TrackingData.merge.
                                            if (wrappedInfo.companionAd == null) {
                                                wrappedInfo.setCompanionAd(companionAd);
                                            }
                                            wrappedInfo.trackingData.merge(trackingData);
                                        }
                                        break;
                                    }
                                    // The first pass starts on the Wrapper start tag itself, so
                                    // the loop advances before it inspects.
                                    xmlPullParser.next();
                                    if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                                        continue;
                                    }
                                    String wrapperChildName = xmlPullParser.getName();
                                    switch (wrapperChildName) {
                                        case "VASTAdTagURI": {
                                            String adTagUri = readText(xmlPullParser, "VASTAdTagURI");
                                            // The depth is checked again and incremented before
                                            // the fetch, so each fetched document counts as one
                                            // level. Starting from 0, the fifth nested Wrapper is
                                            // fetched as depth goes from 4 to 5, and a Wrapper met
                                            // at depth 5 is skipped whole by the outer branch.
                                            if (this.wrapperDepth < 5) {
                                                this.wrapperDepth++;
                                                if (adTagUri != null) {
                                                    vastResponse = null;
                                                    try {
                                                        // Fetches the referenced VAST document through the
                                                        // HTTP client held by ImageManager; the response
                                                        // body becomes the input to the nested parse.
                                                        RequestBuilder requestBuilder = ImageManager.getInstance().httpClient.newRequestBuilder();
                                                        requestBuilder.url = adTagUri;
                                                        vastResponse = requestBuilder.execute().body;
                                                    } catch (Exception e) {
                                                        try {
                                                            JSONObject object = new JSONObject();
                                                            object.put("exception", e.getMessage());
                                                            object.put("error_code", 0);
                                                            EventReporter.getInstance().report("load_vast", object);
                                                        } catch (Exception ignored) {
                                                        }
                                                        if (!list.isEmpty()) {
                                                            Tracker.sendWithErrorCode(list, ErrorCode.WRAPPER_TIMEOUT, -1L, null);
                                                        }
                                                    }
                                                } else {
                                                    vastResponse = null;
                                                }
                                            } else {
                                                vastResponse = null;
                                            }
                                            // An empty or failed response jumps to the Wrapper end
                                            // tag and leaves the loop without a nested parse.
                                            // wrappedInfo stays null, and -2 is recorded unless a
                                            // later Ad changes it.
                                            if (TextUtils.isEmpty(vastResponse)) {
                                                skipUntil(xmlPullParser, "Wrapper", 3);
                                                this.errorCode = -2;
                                                break wrapperLoop;
                                            }
                                            // A successful fetch only stores the body; scanning
                                            // goes on through the rest of the wrapper's children.
                                            break;
                                        }
                                        case "Error":
                                            // Wrapper Error URLs go into the shared list, with an
                                            // empty URL still adding a tracker. They are included
                                            // in the inner InLine's error trackers, and they are
                                            // fired by the fetch-failure branch when they come
                                            // before VASTAdTagURI.
                                            list.add(new Tracker(readText(xmlPullParser, "Error"), Tracker.TrackerType.TRACKING_URL, repeatable));
                                            break;
                                        case "Impression":
                                            trackingData.impressionTrackers.addAll(readTrackers(xmlPullParser, wrapperChildName));
                                            break;
                                        case "TrackingEvents":
                                            NetworkUtils.parseTrackingEvents(xmlPullParser, trackingData);
                                            break;
                                        case "ClickTracking":
                                            trackingData.clickTrackers.addAll(readTrackers(xmlPullParser, "ClickTracking"));
                                            break;
                                        case "CompanionAds":
                                            companionAd = NetworkUtils.parseCompanionAds(this.context, xmlPullParser);
                                            break;
                                        default:
                                            // Other wrapper children are not skipped; the loop
                                            // steps through their contents one event at a time. So
                                            // a nested element with one of the names above, such
                                            // as ClickTracking inside Creatives and VideoClicks,
                                            // is still picked up.
                                            break;
                                    }
                                }
                            } else {
                                // Beyond five levels the Wrapper is skipped and this Ad yields
                                // nothing.
                                skip(xmlPullParser);
                            }
                            // A wrapper that produced no ad does not end the parse; the loop goes
                            // on with the Ad's remaining children and then any later Ad.
                            if (wrappedInfo != null) {
                                return wrappedInfo;
                            }
                        } else {
                            // Ad children other than InLine and Wrapper are skipped whole.
                            skip(xmlPullParser);
                        }
                    }
                } else {
                    // Ads later in a sequence are skipped whole.
                    skip(xmlPullParser);
                }
                // Set after any Ad element that did not return, whether it was expanded or
                // skipped.
                adFound = true;
            } else {
                skip(xmlPullParser);
            }
        }
        // Only a document with no Ad element at all fires the VAST-level Error URL. It uses
        // NO_ADS_VAST_RESPONSE once any wrapper has been followed and UNDEFINED_ERROR otherwise.
        if (!adFound) {
            this.errorCode = -4;
            if (!TextUtils.isEmpty(errorUrl)) {
                Tracker.send(Tracker.withErrorCode(
                        Collections.singletonList(new Tracker(errorUrl, Tracker.TrackerType.TRACKING_URL, repeatable)),
                        this.wrapperDepth > 0 ? ErrorCode.NO_ADS_VAST_RESPONSE : ErrorCode.UNDEFINED_ERROR, -1L, null), null);
            }
        }
        // -5 covers Ads that were seen but produced nothing without setting a more specific code.
        // An example is a document whose only Ad has sequence 2, or an Ad with neither InLine nor
        // Wrapper.
        if (this.errorCode == 0) {
            this.errorCode = -5;
        }
        return null;
    }

    /**
     * Holds the one resource chosen while reading a single Icon element: its content, which is
     * null for an unrecognized static creativeType, plus its content and resource types, which are
     * copied into the VideoIcon.
     */
    public static class IconResource {
        public final List<Tracker> clickTrackers = new ArrayList<>();
        public final List<Tracker> viewTrackers = new ArrayList<>();
        public float score = Float.MIN_VALUE;
        public String content;
        public CompanionResource.ResourceContentType contentType;
        public CompanionResource.ResourceType resourceType;

        public IconResource(String content, CompanionResource.ResourceContentType contentType,
                CompanionResource.ResourceType resourceType) {
            this.content = content;
            this.contentType = contentType;
            this.resourceType = resourceType;
        }
    }
}
