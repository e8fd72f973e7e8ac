/*
 * Once the ad loading dialog is dismissed, shows the interstitial ad in the shared
 * InterstitialHolder slot over the full-image screen.
 */
package app.listeners;

import big.instagram.profile.act.FullImageActivity;
import big.instagram.profile.widget.dialog.ADLoadingDialog;

import app.ads.InterstitialHolder;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdDismissListener implements ADLoadingDialog.OnDismissListener {

    public final FullImageActivity activity;

    public AdDismissListener(final FullImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        InterstitialAd interstitialAd = InterstitialHolder.ad;
        // While the shared slot is still null, nothing is shown.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }
}
