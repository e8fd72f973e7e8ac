// Stand-in for the ad SDK's ad data converter: turns an ad's info into a report record and a cached
// ad's JSON back into an AdInfo.
package vendor.ads.sdk.component.util;

import org.json.JSONException;
import org.json.JSONObject;

import vendor.ads.sdk.core.ad.model.AdInfo;

public class AdDataConverter {
    public static JSONObject toRecord(Object info, boolean withInfo) {
        JSONObject record = new JSONObject();
        try {
            record.put("with_info", withInfo);
            if (withInfo) {
                record.putOpt("info", info);
            }
        } catch (JSONException e) {
        }
        return record;
    }

    public static AdInfo parseAd(JSONObject json) {
        if (json == null) {
            return null;
        }
        AdInfo ad = new AdInfo();
        ad.value = json.optString("value", null);
        ad.userData = json.optString("user_data", null);
        return ad;
    }
}
