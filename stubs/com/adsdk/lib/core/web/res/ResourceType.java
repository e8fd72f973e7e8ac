// Stand-in for the ad SDK's web resource kinds.
package com.adsdk.lib.core.web.res;

public enum ResourceType {
    HTML, CSS, JS, IMAGE
}
