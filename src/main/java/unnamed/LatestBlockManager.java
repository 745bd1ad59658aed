package unnamed;

/**
 * Start of the signed-in user's current session on the main screen, in milliseconds: refresh()
 * drops the one before, init() starts the new one.
 */
public class LatestBlockManager {

    public static long sessionStart;

    public static void refresh() {
        sessionStart = 0;
    }

    public static void init() {
        if (sessionStart == 0) {
            sessionStart = System.currentTimeMillis();
        }
    }
}
