package app.ads.sdk.ad.video;

import java.util.ArrayList;
import java.util.List;

/**
 * What VastParser reads from a VAST ad: texts, the chosen media file and its size, the duration
 * in seconds, the click-through URL, trackers, companion, icon and verification scripts.
 */
public class MaterialInfo {
    public String title;
    public String description;
    public String mediaUrl;
    public int width;
    public int height;
    public double duration;
    public String clickThroughUrl;
    public String codeId;
    public final TrackingData trackingData = new TrackingData(null);
    public CompanionAd companionAd;
    public VideoIcon icon;
    public final List<AdVerification> adVerifications = new ArrayList<>();

    public void setCompanionAd(CompanionAd companionAd) {
        this.companionAd = companionAd;
    }

    public void setIcon(VideoIcon icon) {
        this.icon = icon;
    }

    public void addAdVerifications(List<AdVerification> verifications) {
        adVerifications.addAll(verifications);
    }

    /**
     * One Verification of AdVerifications: the vendor, its script URL and its parameters.
     */
    public static class AdVerification {
        public String vendor;
        public String scriptUrl;
        public String parameters;
    }
}
