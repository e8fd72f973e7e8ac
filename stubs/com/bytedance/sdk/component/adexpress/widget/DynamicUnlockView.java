// Stand-in for the ad SDK's widget whose a(String) decodes the SDK's hidden strings; this one
// hands back exactly what it is given.
package com.bytedance.sdk.component.adexpress.widget;

public class DynamicUnlockView {
    public static String a(String encoded) {
        return encoded;
    }

    public static String decode(String encoded) {
        return encoded;
    }
}
