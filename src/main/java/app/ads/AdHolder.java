/*
 * Static slot for the current native ad holder, emptied by AdCleaner.clear.
 */
package app.ads;

import lib.ad.nativead.NativeAdHolder;

public class AdHolder {
    public static NativeAdHolder ad;
}
