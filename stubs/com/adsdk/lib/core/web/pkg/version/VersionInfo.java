// Stand-in for the ad SDK's web-package version description.
package com.adsdk.lib.core.web.pkg.version;

import android.text.TextUtils;
import android.util.Pair;

import java.util.List;

public class VersionInfo {
    public String name;
    public String version;
    public String main;
    public List<ResourceEntry> resources;
    public ArchiveInfo archive;

    public String getName() {
        return name;
    }

    public List<ResourceEntry> getResources() {
        return resources;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(version);
    }

    public static class ResourceEntry {
        public String url;
        public String md5;
        public int level;
    }

    public static class ArchiveInfo {
        public String url;
        public String md5;
        public List<Pair<String, String>> fileMap;
    }
}
