// Stand-in for the ad SDK's ad material: its extras, the fields the event reporter reads (from
// AdInfo) and what the reward end card and video views read.
package sdk.ad.kit.openad.core.model;

import android.text.TextUtils;

import java.util.Map;

import app.ads.sdk.ad.video.MaterialInfo;
import vendor.ads.sdk.core.ad.model.AdInfo;

public class AdMaterial extends AdInfo {
    public Map<String, Object> extras;
    public MaterialInfo materialInfo;
    public BrandInfo brandInfo;
    public String title;
    public String videoUrl;
    public int creativeType;
    public int videoState;
    public int orientation;

    /** A material is VAST when it carries VAST material info. */
    public boolean isVast() {
        return materialInfo != null;
    }

    public MaterialInfo getMaterialInfo() {
        return materialInfo;
    }

    public int getVideoState() {
        return videoState;
    }

    public int getOrientation() {
        return orientation;
    }

    public static boolean isVideoMaterial(AdMaterial material) {
        return material != null && !TextUtils.isEmpty(material.videoUrl);
    }

    public static class BrandInfo {
        public String name;
    }
}
