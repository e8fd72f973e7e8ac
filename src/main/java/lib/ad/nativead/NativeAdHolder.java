package lib.ad.nativead;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import lib.ad.AdCallback;

/**
 * A native ad slot: the loaded ad, when it loaded, the error of a failed load, the size it is
 * shown at, and what releases it.
 */
public class NativeAdHolder {
    public enum Size {
        SMALL, LARGE
    }

    public NativeAd nativeAd;
    public Long loadTime;
    public LoadAdError loadError;
    public Size adSize = Size.SMALL;
    public AdCallback adCleaner;
}
