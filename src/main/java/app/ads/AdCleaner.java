package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

import lib.ad.nativead.NativeAdHolder;

import lib.ad.AdCallback;

/**
 * Releases the native ad kept in AdHolder, if there is one.
 */
public class AdCleaner implements AdCallback {


    public AdCleaner() {
    }

    @Override
    public void init() {
        // do nothing
    }

    @Override
    public void clear() {
        NativeAdHolder existAd = AdHolder.ad;
        if (existAd != null) {
            NativeAd existNativeAd = existAd.a;
            if (existNativeAd != null) {
                // The native ad is destroyed before its references are dropped.
                existNativeAd.destroy();
                existAd.a = null;
                existAd.b = null;
            }
            existAd.e = null;
            // With the holder cleared, a second clear call does nothing.
            AdHolder.ad = null;
        }
    }
}
