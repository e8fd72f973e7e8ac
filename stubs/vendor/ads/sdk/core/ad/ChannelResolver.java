// Stand-in for the ad SDK's channel lookup: the store that installed the app, if any.
package vendor.ads.sdk.core.ad;

import android.content.Context;

public class ChannelResolver {
    public static String resolve(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            return null;
        }
    }
}
