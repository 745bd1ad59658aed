/*
 * Static Android logging helpers that write to android.util.Log only while debug is true; the
 * short-named and log methods just delegate.
 */
package unnamed;

import android.util.Log;

public class Logger {

    /**
     * Read once when the class initializes; being public and non-final, assigning it later
     * switches all output on or off.
     */
    public static boolean debug = PrefetchTimerState.enabled.get();

    public static void warn(String tag, String text) {
        if (debug) Log.w(tag, text);
    }

    public static void debug(String tag, String text) {
        if (debug) Log.d(tag, text);
    }

    public static void log(String tag, String text) {
        debug(tag, text);
    }

    public static void log(String text) {
        debug("Logger", text);
    }

    public static void d(String tag, String text) {
        debug(tag, text);
    }

    public static void info(String tag, String text) {
        if (debug) Log.i(tag, text);
    }

    public static void i(String tag, String text) {
        info(tag, text);
    }

    public static void error(String tag, String text) {
        if (debug) Log.e(tag, text);
    }

    public static void error(String tag, Throwable e) {
        // String.valueOf prints "null" for a null e.
        if (debug) Log.e(tag, String.valueOf(e), e);
    }
}
