package unnamed;

/**
 * Dialog choices for tracking; see {@link TrackUtils#trackDialog}.
 */
public class DialogTracker extends TrackUtils {

    protected DialogTracker() {
    }

    public static void track(int choice) {
        trackDialog(choice);
    }
}
