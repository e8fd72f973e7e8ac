// Stand-in for the ad SDK's event-log data source type.
package com.adsdk.lib.core.log.event.source;

public interface DataSource {
}
