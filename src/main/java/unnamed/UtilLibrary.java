package unnamed;

import android.content.Context;

import com.welritor.club.app.HtcApplication;

/**
 * The utility layer's start hook: it takes the application context once the main process starts.
 */
public class UtilLibrary {

    public static Context context;

    public static void init() {
        context = HtcApplication.getAppContext();
    }

    public static Context getContext() {
        return context;
    }
}
