/*
 * Assorted helpers: an EU check for the device, share choosers for text and for images, and a
 * restart of the app at its launcher screen. isEU gets its system service through the context that
 * PrefsUtil provides, so that context must be set up before isEU is called.
 */
package big.instagram.profile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.prefs.PrefsUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class CommonUtil {
    /**
     * Upper-case two-letter country codes, matched against the upper-cased country that isEU
     * finds.
     */
    public static final Set<String> EU_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE"));

    /**
     * The device is in the EU when its network's country is a member; without a network country
     * its locale's country decides.
     */
    public static boolean isEU() {
        String country = "";
        TelephonyManager telephony = (TelephonyManager) PrefsUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            country = telephony.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Upper-casing with Locale.ROOT matters because the telephony code is lower case, so "fr"
        // becomes "FR" and matches. An empty country matches nothing, so isEU returns false.
        return EU_COUNTRIES.contains(country.toUpperCase(Locale.ROOT));
    }

    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser has an empty title here, whereas shareImage passes the caller's title.
        activity.startActivity(Intent.createChooser(intent, ""));
    }

    public static void shareImage(Activity activity, String title, String uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Restarts the app at its launcher screen, so the next screens are built anew.
     */
    public static void closeApplication(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // NEW_TASK together with CLEAR_TASK removes every activity in the task before the launcher
        // screen starts. finish then closes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
