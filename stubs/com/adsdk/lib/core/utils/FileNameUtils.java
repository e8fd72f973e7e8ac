// Stand-in for the ad SDK's cache file naming: the last path segment of the URL.
package com.adsdk.lib.core.utils;

import android.net.Uri;

public class FileNameUtils {
    public static String fromUrl(String url) {
        return Uri.parse(url).getLastPathSegment();
    }
}
