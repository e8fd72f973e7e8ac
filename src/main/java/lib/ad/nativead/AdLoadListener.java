/*
 * Ad listener that stores a failed native load's error on its holder and logs the error message.
 * Other events keep the base AdListener's empty behaviour.
 */
package lib.ad.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import lib.util.log.Logger;

/**
 * Records a failed native ad load in its holder.
 */
public class AdLoadListener extends AdListener {
    public final NativeAdHolder holder;

    public AdLoadListener(NativeAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // This overwrites any earlier error, so the holder keeps only the latest failure.
        holder.loadError = error;
        Logger.log("native ad failed to load: " + error.getMessage());
    }
}
