package unnamed;

/**
 * The app's tracking under another name (see {@link TrackUtils}), with the coupon and site-visit
 * reports of {@link EventReporter}.
 */
public class EventTracker extends TrackUtils {

    protected EventTracker() {
    }

    /** See {@link EventReporter#reportCoupon}. */
    public static void trackCoupon(int eventRes, String title, int siteId, int couponId,
            String condition, int percentOff, String date, String discount, String currency,
            String type, String itag, int originId, String referItag, int useOrNot) {
        EventReporter.reportCoupon(eventRes, title, siteId, couponId, condition, percentOff, date,
                discount, currency, type, itag, originId, referItag, useOrNot);
    }

    /** See {@link EventReporter#reportEnterSiteBasic}. */
    public static void trackSiteVisit(int siteId, int dataId, int originThread, String itag,
            String referItag) {
        EventReporter.reportEnterSiteBasic(siteId, dataId, originThread, itag, referItag);
    }
}
