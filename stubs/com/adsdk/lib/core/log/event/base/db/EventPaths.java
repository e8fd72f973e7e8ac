// Stand-in for the ad SDK's event-log paths: the base of the event provider's URIs.
package com.adsdk.lib.core.log.event.base.db;

public class EventPaths {
    public static String baseDir;
}
