/*
 * Static slot for the loaded interstitial, set on load and cleared on dismissal or failure.
 */
package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialHolder {
    public static InterstitialAd ad;
}
