// Stand-in for the ad SDK's multi-process database helper; callers use it only as a lock.
package com.adsdk.lib.core.log.event.base.db;

public class DbMultiUtils {
}
