// Stand-in for one of the ad SDK's hidden-string decoders: it hands back what it is given.
package com.bytedance.sdk.openadsdk;

public class ApmHelper {
    public static String decode(String s) {
        return s;
    }
}
