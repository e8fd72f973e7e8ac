/*
 * Records each native ad delivered to the loader in the shared NativeAdHolder, stamping the
 * wall-clock load time and clearing any error left by an earlier failed load.
 */
package lib.ad.nativead;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Keeps a loaded native ad in its holder.
 */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdHolder holder;

    public NativeAdLoadedListener(NativeAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        holder.nativeAd = nativeAd;
        holder.loadTime = System.currentTimeMillis();
        holder.loadError = null;
    }
}
