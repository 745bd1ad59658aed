package unnamed;

/**
 * The app's tracking under another name; see {@link TrackUtils}.
 */
public class EventTracker extends TrackUtils {

    protected EventTracker() {
    }
}
