package app.ads.sdk.ad.video;

import app.ads.sdk.ad.video.tracking.Tracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The trackers of a VAST ad: impression, click and error URLs, and the TrackingEvents URLs by
 * event name (start, firstQuartile, complete, ...).
 */
public class TrackingData {
    public final List<Tracker> impressionTrackers = new ArrayList<>();
    public final List<Tracker> clickTrackers = new ArrayList<>();
    public final List<Tracker> errorTrackers = new ArrayList<>();
    public final Map<String, List<Tracker>> eventTrackers = new LinkedHashMap<>();

    /**
     * Starts with a copy of source's trackers, or empty when source is null.
     */
    public TrackingData(TrackingData source) {
        if (source != null) {
            merge(source);
        }
    }

    public void addEventTracker(String event, Tracker tracker) {
        List<Tracker> trackers = eventTrackers.get(event);
        if (trackers == null) {
            trackers = new ArrayList<>();
            eventTrackers.put(event, trackers);
        }
        trackers.add(tracker);
    }

    /**
     * Adds other's trackers after this one's.
     */
    public void merge(TrackingData other) {
        impressionTrackers.addAll(other.impressionTrackers);
        clickTrackers.addAll(other.clickTrackers);
        errorTrackers.addAll(other.errorTrackers);
        for (Map.Entry<String, List<Tracker>> entry : other.eventTrackers.entrySet()) {
            for (Tracker tracker : entry.getValue()) {
                addEventTracker(entry.getKey(), tracker);
            }
        }
    }
}
