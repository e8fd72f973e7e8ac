/*
 * Keeps one VAST industry icon. The resource text and its kinds sit in the inherited
 * CompanionResource fields, so code written for companion resources can read an icon the same way.
 */
package app.ads.sdk.ad.video;

import app.ads.sdk.ad.video.tracking.Tracker;

import java.util.List;

/**
 * A VAST industry icon: size, offset and duration in milliseconds (-1 when absent), resource,
 * click-through URL and trackers.
 */
public class VideoIcon extends CompanionResource {
    public final int width;
    public final int height;
    public final long offset;
    public final long duration;
    /**
     * Both tracker lists are kept as passed, not copied, so the icon and the caller share each
     * list.
     */
    public final List<Tracker> clickTrackers;
    public final List<Tracker> viewTrackers;
    public final String clickThroughUrl;

    public VideoIcon(int width, int height, long offset, long duration, ResourceContentType contentType,
                     ResourceType resourceType, String content, List<Tracker> clickTrackers,
                     List<Tracker> viewTrackers, String clickThroughUrl) {
        super(content, resourceType, contentType);
        this.width = width;
        this.height = height;
        this.offset = offset;
        this.duration = duration;
        this.clickTrackers = clickTrackers;
        this.viewTrackers = viewTrackers;
        this.clickThroughUrl = clickThroughUrl;
    }

    /**
     * Returns the inherited resource field, the content passed to the constructor.
     */
    public String getContent() {
        return resource;
    }
}
