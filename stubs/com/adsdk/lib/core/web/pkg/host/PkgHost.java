// Stand-in for the ad SDK's web-package host, which holds the context provider.
package com.adsdk.lib.core.web.pkg.host;

public class PkgHost {
    public static final PkgHost instance = new PkgHost();
    public ContextProvider provider;
}
