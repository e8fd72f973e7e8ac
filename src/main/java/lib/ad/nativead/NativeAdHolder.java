package lib.ad.nativead;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import lib.ad.AdCallback;

/**
 * A native ad slot: the loaded ad (a), when it loaded (b), the error of a failed load (e), the
 * size it is shown at, and what releases it.
 */
public class NativeAdHolder {
    public enum Size {
        SMALL, LARGE
    }

    public NativeAd a;
    public Long b;
    public LoadAdError e;
    public Size adSize = Size.SMALL;
    public AdCallback adCleaner;
}
