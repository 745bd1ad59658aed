package unnamed;

/**
 * Records when the app was opened for the first time on this device (KEY_FIRST_OPEN_TIME, in
 * milliseconds); later opens leave it.
 */
public class FirstOpenTracker {

    public static volatile FirstOpenTracker instance;

    public static FirstOpenTracker getInstance() {
        if (instance == null) {
            synchronized (FirstOpenTracker.class) {
                if (instance == null) {
                    instance = new FirstOpenTracker();
                }
            }
        }
        return instance;
    }

    public void firstOpen() {
        if (PreferenceUtils.getLong("KEY_GLOBAL_FILE", "KEY_FIRST_OPEN_TIME") <= 0) {
            PreferenceUtils.put("KEY_GLOBAL_FILE", "KEY_FIRST_OPEN_TIME", System.currentTimeMillis());
        }
    }
}
