// Stand-in for the ad SDK's config logger; writes through the app's logger.
package com.adsdk.lib.core.config.log;

import lib.util.log.Logger;

public class ConfigLogger {
    public static void log(String tag, String message) {
        Logger.debug(tag, message);
    }
}
