/*
 * Stand-in for the Google Mobile Ads SDK: a native ad that can only be destroyed.
 */
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public boolean destroyed;

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public void destroy() {
        destroyed = true;
    }
}
