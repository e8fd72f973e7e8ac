// Stand-in for the ad SDK's web-package context provider type.
package com.adsdk.lib.core.web.pkg.host;

public interface ContextProvider {
}
