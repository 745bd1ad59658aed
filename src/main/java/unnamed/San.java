package unnamed;

import android.util.Log;

/**
 * Debug log lines that only matter while developing.
 */
public class San {

    protected San() {
    }

    public static void quiet(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
