/*
 * Sends the user to an app's store listing. rateUs tries a market: link first and falls back to
 * the web listing when no activity handles that link. open fires the ACTION_VIEW intent for either
 * one.
 */
package big.instagram.profile.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the store: the store app when there is one, else its web page.
 */
public class ChannelUtil {
    public static void rateUs(Context context) {
        rateUs(context, context.getPackageName());
    }

    public static void rateUs(Context context, String packageName) {
        try {
            open(context, "market://details?id=" + packageName);
        } catch (ActivityNotFoundException e) {
            // If no app handles the web link either, the ActivityNotFoundException propagates out
            // of rateUs.
            open(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
