/*
 * Releases the shared native ad in AdHolder: clear destroys any loaded ad, resets the holder's
 * fields and empties AdHolder, while init does nothing.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

import lib.ad.nativead.NativeAdHolder;

import lib.ad.AdCallback;

public class AdCleaner implements AdCallback {


    public AdCleaner() {
    }

    @Override
    public void init() {
        // do nothing
    }

    @Override
    public void clear() {
        NativeAdHolder holder = AdHolder.ad;
        if (holder != null) {
            NativeAd nativeAd = holder.nativeAd;
            if (nativeAd != null) {
                nativeAd.destroy();
                holder.nativeAd = null;
                holder.loadTime = null;
            }
            // The load error is reset even when no ad was loaded.
            holder.loadError = null;
            AdHolder.ad = null;
        }
    }
}
