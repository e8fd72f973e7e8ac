// Stand-in for the ad SDK's screen helpers: screen size, dp to px, and binding an ad's app rating
// and comment count.
package app.util.media;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.core.widget.TTRatingBar2;

import sdk.ad.kit.openad.core.model.AdMaterial;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The bar shows only when the ad has an app to rate. */
    public static void bindRating(View container, TTRatingBar2 ratingBar, AdMaterial material, Context context) {
        ratingBar.setVisibility(material.appInfo != null ? View.VISIBLE : View.GONE);
    }

    /** Shows the app's comment count, formatted by the named string when the app has one. */
    public static void bindComment(TextView view, AdMaterial material, Context context, String formatName) {
        int count = material.appInfo != null ? material.appInfo.commentCount : 0;
        int id = context.getResources().getIdentifier(formatName, "string", context.getPackageName());
        view.setText(id != 0 ? context.getString(id, count) : String.valueOf(count));
    }
}
