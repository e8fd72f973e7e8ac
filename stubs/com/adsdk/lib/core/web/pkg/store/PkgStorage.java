// Stand-in for the ad SDK's web-package storage: the folder the package files live in.
package com.adsdk.lib.core.web.pkg.store;

import java.io.File;

public class PkgStorage {
    public static File dir;

    public static File getDir() {
        return dir;
    }
}
