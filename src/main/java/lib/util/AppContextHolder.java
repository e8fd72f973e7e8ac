package lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the application context for code that has none at hand. AppApplication fills it.
 */
public class AppContextHolder {
    public static final String PREFERENCES_NAME = "app_prefs";
    public static final AppContextHolder instance = new AppContextHolder();

    public Context context;

    public static AppContextHolder getInstance() {
        return instance;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
