// Stand-in for the ad SDK's app-delivery helper: reports the advertised app of a shown ad.
package vendor.ads.sdk.core.ad.delivery;

import vendor.ads.sdk.component.util.AdDataConverter;
import vendor.ads.sdk.core.ad.model.AdInfo;
import vendor.ads.sdk.core.ad.model.AppInfo;
import vendor.ads.sdk.core.event.ReportDispatcher;

public class DeliveryHelper {
    public static void handle(AppInfo appInfo, Callback callback) {
        ReportDispatcher.dispatch(AdDataConverter.toRecord(appInfo.iconUrl, true));
    }

    public static class Callback {
        public final String tag;
        public final AdInfo ad;

        public Callback(String tag, AdInfo ad) {
            this.tag = tag;
            this.ad = ad;
        }
    }
}
