/*
 * Receives the result of an interstitial load and publishes the ad through the static
 * InterstitialHolder slot. It then posts an event, so listeners can read InterstitialHolder.ad
 * once the loaded event arrives.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import big.instagram.profile.constant.EventConstants;
import big.instagram.profile.utils.EventUtil;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps a loaded interstitial in InterstitialHolder and posts the loaded event on success or the
 * complete event on failure.
 */
public class AdLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        InterstitialHolder.ad = interstitialAd;
        Log.d("AdmobInterstitial", "onAdLoaded");
        // The full-screen callback is attached to the stored ad, so a later dismissal or show
        // failure clears this same slot.
        InterstitialHolder.ad.setFullScreenContentCallback(new AdFullScreenCallback(this));
        EventUtil.post(EventConstants.INTERSTITIAL_AD_LOADED);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.d("AdmobInterstitial", loadAdError.getMessage());
        InterstitialHolder.ad = null;
        EventUtil.post(EventConstants.INTERSTITIAL_AD_COMPLETE);
    }
}
