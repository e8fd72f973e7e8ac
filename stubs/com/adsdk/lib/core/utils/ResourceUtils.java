// Stand-in for the ad SDK's resource helper; holds the context for the chosen locale and finds
// the app's resources by name.
package com.adsdk.lib.core.utils;

import android.content.Context;

public class ResourceUtils {
    public static Context localeContext;

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
