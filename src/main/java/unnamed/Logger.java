package unnamed;

import android.util.Log;

public class Logger {

    /**
     * Read once from PrefetchTimerState.enabled when Logger loads. Later changes there are not
     * seen.
     */
    public static boolean debug = PrefetchTimerState.enabled;

    public static void warn(String tag, String text) {
        if (debug) Log.w(tag, text);
    }

    public static void debug(String tag, String text) {
        if (debug) Log.d(tag, text);
    }
}
