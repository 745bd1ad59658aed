package unnamed;

import android.util.Log;

/**
 * The app's log lines, tagged.
 */
public class AppLogger {

    protected AppLogger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void print(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
