package unnamed;

/**
 * The list-depth report under another name; see {@link EventReporter#reportViewTab}.
 */
public class ReviewTracker extends EventReporter {

    protected ReviewTracker() {
    }

    public static void track(int headerType, int tabId, String title, int list, boolean viewAll,
            String itag, String referItag) {
        reportViewTab(headerType, tabId, title, list, viewAll, itag, referItag);
    }
}
