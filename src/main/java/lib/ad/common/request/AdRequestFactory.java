/*
 * Builds a default AdMob ad request with nothing added to it.
 */
package lib.ad.common.request;

import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {
    public static AdRequest create() {
        return new AdRequest.Builder().build();
    }
}
