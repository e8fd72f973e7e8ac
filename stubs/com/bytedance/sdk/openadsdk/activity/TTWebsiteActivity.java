// Stand-in for the ad SDK's activity that shows an ad's website.
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;
import android.content.Intent;

import sdk.ad.kit.openad.core.model.AdMaterial;

public class TTWebsiteActivity extends Activity {
    public static void start(Activity activity, AdMaterial material, String tag) {
        Intent intent = new Intent(activity, TTWebsiteActivity.class);
        intent.putExtra("tag", tag);
        activity.startActivity(intent);
    }
}
