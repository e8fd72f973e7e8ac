package app.ads;

import android.util.Log;

import big.instagram.profile.constant.EventConstants;
import big.instagram.profile.utils.EventUtil;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Drops the shared interstitial after it is dismissed or fails to show. A show failure posts the
 * interstitial complete event, as a load failure does.
 */
public class AdFullScreenCallback extends FullScreenContentCallback {

    /**
     * The load callback argument is not stored.
     */
    public AdFullScreenCallback(AdLoadCallback loadCallback) {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        InterstitialHolder.ad = null;
        Log.d("TAG", "The ad was dismissed.");
        // Called when fullscreen content is dismissed.

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        InterstitialHolder.ad = null;
        Log.d("TAG", "The ad failed to show.");
        EventUtil.post(EventConstants.INTERSTITIAL_AD_COMPLETE);
        // Called when fullscreen content failed to show.

    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        Log.d("AdmobInterstitial", "The ad was shown.");
        // Called when fullscreen content is shown.
    }
}
