// Stand-in for the ad SDK's web-package manager; callers use it only as a lock.
package com.adsdk.lib.core.web.pkg.store;

public class PkgManager {
}
