// Stand-in for the ad SDK's resource helper; holds the context for the chosen locale.
package com.adsdk.lib.core.utils;

import android.content.Context;

public class ResourceUtils {
    public static Context localeContext;
}
