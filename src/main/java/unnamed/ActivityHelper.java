/*
 * Keeps a process-wide list of activities in registration order, guarded by the class lock; an
 * activity stays in it until unregister is called with it.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat pages that are open, newest last.
 */
public class ActivityHelper {

    private static final List<Activity> OPEN = new ArrayList<>();

    protected ActivityHelper() {
    }

    public static synchronized void register(Activity activity) {
        // A second register of the same activity is ignored.
        if (!OPEN.contains(activity)) OPEN.add(activity);
    }

    public static synchronized void unregister(Activity activity) {
        OPEN.remove(activity);
    }

    public static synchronized List<Activity> getOpen() {
        // Returns a copy, so callers can iterate while others register or unregister.
        return new ArrayList<>(OPEN);
    }
}
