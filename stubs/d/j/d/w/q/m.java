/*
 * Part of the Firebase Remote Config stand-in: reads typed values out of a config set.
 */
package d.j.d.w.q;

import lib.util.log.Logger;

public class m {
    public final ConfigCache c;
    public final ConfigCache d;

    public m(ConfigCache activated, ConfigCache defaults) {
        c = activated;
        d = defaults;
    }

    public static Long a(ConfigCache cache, String key) {
        Object value = cache.values.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? null : Long.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String b(ConfigCache cache, String key) {
        Object value = cache.values.get(key);
        return value == null ? null : value.toString();
    }

    public static ConfigCache a(ConfigCache cache) {
        return cache;
    }

    /**
     * Tells who listens for reads of activated values; the stand-in has no listeners.
     */
    public void a(String key, ConfigCache cache) {
    }

    public static void a(String key, String type) {
        Logger.log("No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
