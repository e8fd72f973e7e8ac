// Stand-in for the ad SDK's config saver type.
package com.adsdk.lib.core.config.store;

public interface ConfigSaver {
}
