package app.ads.sdk.ad.video;

import app.ads.sdk.ad.video.tracking.Tracker;

import java.util.ArrayList;
import java.util.List;

/**
 * The companion (end card) of a VAST ad: its size, resource, click-through URL and trackers.
 */
public class CompanionAd extends CompanionResource {
    public final int width;
    public final int height;
    public String clickThroughUrl;
    public final List<Tracker> clickTrackers = new ArrayList<>();
    public final List<Tracker> creativeViewTrackers = new ArrayList<>();

    public CompanionAd(int width, int height, CompanionResource resource) {
        super(resource.resource, resource.resourceType, resource.contentType);
        this.width = width;
        this.height = height;
    }

    /**
     * The resource when it is a static image, else null.
     */
    public String getImageUrl() {
        return resourceType == ResourceType.STATIC_RESOURCE && contentType == ResourceContentType.IMAGE ? resource : null;
    }
}
