// Stand-in for the ad SDK's process-aware store. The app runs in one process, so the store is the
// app's shared preferences, and work is sent off the thread only when called on the main thread.
package vendor.ads.sdk.core.runtime;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import lib.util.AppContextHolder;

public class ProcessStore {
    public static boolean isMultiProcess() {
        return false;
    }

    public static boolean isAsyncEnabled() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static SharedPreferences getPreferences(String name) {
        Context context = AppContextHolder.getInstance().context;
        return context != null ? context.getSharedPreferences(name, Context.MODE_PRIVATE) : null;
    }

    public static long getLong(String name, String key, long defValue) {
        SharedPreferences sp = getPreferences(name);
        return sp != null ? sp.getLong(key, defValue) : defValue;
    }

    public static String getString(String name, String key, String defValue) {
        SharedPreferences sp = getPreferences(name);
        return sp != null ? sp.getString(key, defValue) : defValue;
    }

    public static void clear(String name) {
        SharedPreferences sp = getPreferences(name);
        if (sp != null) {
            sp.edit().clear().apply();
        }
    }
}
