package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for one of the ad SDK's hidden-string decoders: it hands back what it is given.
 */
public class ApmHelper {
    public static String decode(String s) {
        return s;
    }
}
