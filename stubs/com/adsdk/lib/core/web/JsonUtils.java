// Stand-in for the ad SDK's JSON helper.
package com.adsdk.lib.core.web;

import org.json.JSONObject;

public class JsonUtils {
    public static JSONObject parseObject(String json) {
        try {
            return new JSONObject(json);
        } catch (Throwable e) {
            return null;
        }
    }
}
