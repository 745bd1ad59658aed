package unnamed;

/**
 * The app's tracking under another name; see {@link TrackUtils}.
 */
public class AnalyticsTracker extends TrackUtils {

    protected AnalyticsTracker() {
    }
}
