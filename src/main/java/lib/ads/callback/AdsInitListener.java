/*
 * Writes one debug line through Logger once the Mobile Ads SDK reports that its initialization has
 * finished.
 */
package lib.ads.callback;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import lib.util.log.Logger;

public class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete() {
        Logger.log("ads initialized");
    }
}
