// Stand-in for the ad SDK's device info collector: the device's model and OS level.
package com.bytedance.sdk.openadsdk.device;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    public static JSONObject collect(Context context, boolean full) {
        JSONObject json = new JSONObject();
        try {
            json.put("model", Build.MODEL);
            json.put("os_api", Build.VERSION.SDK_INT);
            if (context != null) {
                json.put("package", context.getPackageName());
            }
        } catch (JSONException e) {
        }
        return json;
    }
}
