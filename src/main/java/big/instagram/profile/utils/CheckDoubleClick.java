/*
 * Filters repeated clicks using one shared static timestamp. A call inside the time window returns
 * true and leaves the timestamp unchanged. Otherwise it records the current time and returns
 * false.
 */
package big.instagram.profile.utils;

/**
 *
 * Check the two click time
 */

public class CheckDoubleClick {
    public static long lastClickTime;
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A difference of zero, such as two calls in the same millisecond, counts as a new click.
        if ( 0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Shares lastClickTime with the 500 ms check. A 500 ms check that returns false, followed 700
     * ms later by this check, returns true.
     */
    public static boolean isLongFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( 0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
