/*
 * Funnels every logging method, whatever its name, into logWithTag, which drops messages below
 * logLevel, appends any throwable's stack trace and writes through Log.println. The many aliases
 * differ only in tag (TAG by default) and in priority.
 */
package lib.util.log;

import android.util.Log;

/**
 * The app's one logger. Messages below the level set by setLogLevel (android.util.Log's
 * priorities, VERBOSE 2 to ERROR 6) are dropped.
 */
public class Logger {
    public static final String TAG = "InsProfile";
    /**
     * Starts at VERBOSE, the lowest priority, so everything is written until setLogLevel raises
     * it.
     */
    public static int logLevel = Log.VERBOSE;
    public static boolean isDebug;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void logWithTag(int priority, String tag, String message, Throwable t) {
        // With logLevel WARN (5), info at INFO (4) is dropped, while warn and error pass.
        if (priority < logLevel) {
            return;
        }
        // A null message is written as the text "null".
        String text = String.valueOf(message);
        if (t != null) {
            // The trace goes on new lines after the message.
            text = text + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, tag, text);
    }

    public static void logWithTag(String tag, String message) {
        // Overloads without a priority log at DEBUG.
        logWithTag(Log.DEBUG, tag, message, null);
    }

    public static void log(String message) {
        logWithTag(Log.DEBUG, TAG, message, null);
    }

    public static void log(Throwable t) {
        // Uses the throwable's toString as the message at ERROR; a null t throws
        // NullPointerException here.
        logWithTag(Log.ERROR, TAG, t.toString(), t);
    }

    public static void print(String message) {
        log(message);
    }

    public static void logMessage(String message) {
        log(message);
    }

    public static void logDebug(String message) {
        log(message);
    }

    public static void debug(String tag, String message) {
        logWithTag(Log.DEBUG, tag, message, null);
    }

    public static void info(String message) {
        logWithTag(Log.INFO, TAG, message, null);
    }

    public static void info(String tag, String message) {
        logWithTag(Log.INFO, tag, message, null);
    }

    public static void logTagInfo(String tag, String message) {
        info(tag, message);
    }

    public static void logTagVerbose(String tag, String message) {
        logWithTag(Log.VERBOSE, tag, message, null);
    }

    public static void warn(String tag, String message) {
        logWithTag(Log.WARN, tag, message, null);
    }

    public static void logTagWarn(String tag, String message) {
        warn(tag, message);
    }

    /**
     * error, logError and logException with a single Throwable all end in log(Throwable).
     */
    public static void error(Throwable t) {
        log(t);
    }

    public static void error(String tag, String message, Throwable t) {
        logWithTag(Log.ERROR, tag, message, t);
    }

    public static void logTagError(String tag, String message, Throwable t) {
        error(tag, message, t);
    }

    public static void logError(String message) {
        logWithTag(Log.ERROR, TAG, message, null);
    }

    public static void logError(Throwable t) {
        log(t);
    }

    public static void logException(Throwable t) {
        log(t);
    }
}
