// Stand-in for the ad SDK's multi-process config saver: keeps the saved entries in the
// application's shared preferences.
package com.adsdk.lib.ads.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.adsdk.lib.core.config.store.ConfigSaver;

import java.util.Map;

public class MultiProcessConfigSaver implements ConfigSaver {
    public void save(Context context, Map<String, String> map) {
        SharedPreferences.Editor editor = context.getSharedPreferences("multi_process_config", Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
