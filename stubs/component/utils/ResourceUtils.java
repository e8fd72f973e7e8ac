// Stand-in for the ad SDK's resource lookup: finds the app's resources by name.
package component.utils;

import android.content.Context;

public class ResourceUtils {
    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
