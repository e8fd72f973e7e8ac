// Stand-in for the ad SDK's ad model: the fields the event reporter reads from an ad.
package vendor.ads.sdk.core.ad.model;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;

import java.util.Map;

import org.json.JSONObject;

public class AdInfo {
    public String value;
    public String logExtra;
    public String extInfo;
    public String userData;
    public AdSlot slot;
    public int primaryType;
    public int secondaryType;
    public String extraParams;
    public AppInfo appInfo;
    public JSONObject linkInfo;
    public double loadTime;
    public String priceText;
    public Map<String, Object> extraMap;
    public int reportMode;

    public String getLogExtra() {
        return logExtra;
    }

    public boolean hasAppInfo() {
        return appInfo != null;
    }

    /** Load time in seconds. */
    public double getLoadTime() {
        return loadTime;
    }

    public static JSONObject parseJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }
}
