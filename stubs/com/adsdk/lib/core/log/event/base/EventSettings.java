// Stand-in for the ad SDK's event-log settings, which the host supplies.
package com.adsdk.lib.core.log.event.base;

public interface EventSettings {
    String getPrimaryToken();

    String getPrimaryValue();

    String getSecondaryValue();

    String getTertiaryValue();

    String getAccessToken();

    String getDisplayName();
}
