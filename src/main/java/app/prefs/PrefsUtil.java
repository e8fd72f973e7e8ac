/*
 * Static helpers over the app-wide context and SharedPreferences, both fetched from
 * AppContextHolder on every call. Preference reads fall back to an empty string, false or a given
 * default. putValue picks the typed setter from the runtime class of the value and applies each
 * write asynchronously. getDownloadPath resolves the stored folder, creating it on demand, and
 * otherwise falls back to an InsProfile folder under the public Downloads directory.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import big.profile.picture.forinstagram.R;

import lib.util.AppContextHolder;
import lib.util.log.Logger;

import java.io.File;
import java.util.Set;

public class PrefsUtil {


    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();

    }

    public static String getDownloadPath() {
        String s = getString("download_path");
        try {
            // getString returns an empty string for an unset key, so this one check covers both an
            // unset and a blank path.
            if (!TextUtils.isEmpty(s)) {
                File file = new File(s);
                // mkdirs runs only when the folder is missing. A stored path that cannot be
                // created is forgotten, so later calls go straight to the default.
                if (!file.exists() && !file.mkdirs()) {
                    remove("download_path");
                    return Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/InsProfile";
                } else {
                    return file.getAbsolutePath();
                }
            } else {
                return Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/InsProfile";
            }
        } catch (Exception e) {
            // Any exception while checking or creating the folder also clears the stored path and
            // returns the default.
            Logger.error(e);
            remove("download_path");
            return Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/InsProfile";
        }
    }




    public static Drawable getDrawable(int res_id) {
        return ContextCompat.getDrawable(getContext(), res_id);
    }

    public static Resources getResources() {
        return AppContextHolder.getInstance().context.getResources();
    }

    public static SharedPreferences getPreferences() {
        return AppContextHolder.getInstance().getPreferences();
    }

    public static Context getContext() {
        return AppContextHolder.getInstance().context;
    }

    public static String getString(String key){
        return getPreferences().getString(key, "");
    }

    public static String getStringRes(int id) {
        return getResources().getString(id);
    }

    public static String getLanguage() {
        // An unset or empty language_name means the device language, which LanguageConfirmListener
        // stores as an empty string; the localized label for it is returned instead.
        if (TextUtils.isEmpty(getString("language_name", ""))) {
            return getStringRes(R.string.settings_language_device_language);
        } else {
            return getString("language_name", "English");
        }
    }

    /**
     * Example: putValue("count", 3) autoboxes to Integer and is stored with putInt, while a Double
     * or a null value matches no branch and is only logged. A Set is cast unchecked to
     * Set<String>.
     */
    public static void putValue(String name, Object value) {
        if (name != null) {
            if (value instanceof String) {
                getPreferences().edit().putString(name, (String) value).apply();
            } else if (value instanceof Integer) {
                getPreferences().edit().putInt(name, (Integer) value).apply();
            } else if (value instanceof Long) {
                getPreferences().edit().putLong(name, (Long) value).apply();
            } else if (value instanceof Float) {
                getPreferences().edit().putFloat(name, (Float) value).apply();
            } else if (value instanceof Boolean) {
                getPreferences().edit().putBoolean(name, (Boolean) value).apply();
            } else if (value instanceof Set) {
                getPreferences().edit().putStringSet(name, (Set<String>) value).apply();
            } else {
                Log.i("SPUtils", "not support type of value");
            }
        } else {
            Log.i("SPUtils", "key is not null");
        }
    }

    public static View inflateView(int layoutId) {
        // With a null parent, the layout root's own layout params are not applied until the view
        // is added to a parent.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    public static float getDimension(int id) {
        return getResources().getDimension(id);
    }

    public static Boolean getBooleanValue(String key){
        return getPreferences().getBoolean(key, false);
    }

    public static String getString(String key, String defaultValue){
        return getPreferences().getString(key, defaultValue);
    }

    public static int getColor(int color){
        return ContextCompat.getColor(getContext(), color);
    }
}
