/*
 * Stand-in for the AppLovin SDK, which is not rebuilt here: it keeps the user's consent.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static boolean hasUserConsent;

    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }
}
