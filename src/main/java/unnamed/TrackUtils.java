package unnamed;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.welritor.club.app.HtcApplication;
import com.welritor.club.bean.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's tracking, handed to SensorsData: named events (a string resource and its
 * properties), clicks and page views by "itag" (the element's tracking id, with the refer tag of
 * the page it came from), and the signed-in user. The SDK is not started here, so its events go
 * nowhere until a host starts it.
 */
public class TrackUtils {

    public static final String EVENT_CLICK = "ItagClick";
    public static final String EVENT_PAGE_VIEW = "ItagPageView";
    public static final String EVENT_BACKGROUND = "AppBackground";
    public static final String EVENT_DIALOG = "DialogChoice";

    private static Context sContext;

    protected TrackUtils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void init() {
        if (sContext == null && HtcApplication.getAppContext() != null) {
            init(HtcApplication.getAppContext());
        }
    }

    public static void start() {
        init();
    }

    private static SensorsDataAPI api() {
        return SensorsDataAPI.sharedInstance();
    }

    private static String eventName(int resId) {
        init();
        return sContext == null ? String.valueOf(resId) : sContext.getString(resId);
    }

    // ---- named events

    public static void track(int eventRes, JSONObject properties) {
        api().track(eventName(eventRes), properties);
    }

    public static void trackEvent(int eventRes, JSONObject properties) {
        track(eventRes, properties);
    }

    public static void trackSensorEvent(int eventRes, JSONObject properties) {
        track(eventRes, properties);
    }

    public static void trackPage(int eventRes, JSONObject properties) {
        track(eventRes, properties);
    }

    // ---- clicks and pages by itag

    public static void trackClick(String itag, String referTag) {
        api().track(EVENT_CLICK, itagProperties(itag, referTag));
    }

    public static void trackEvent(String itag, String referTag) {
        trackClick(itag, referTag);
    }

    public static void track(String itag, String referTag) {
        trackClick(itag, referTag);
    }

    public static void trackItag(String itag, String referTag) {
        trackClick(itag, referTag);
    }

    public static void trackClickTag(String itag, String referTag) {
        trackClick(itag, referTag);
    }

    public static void trackPageView(String pageItag, String referTag) {
        api().track(EVENT_PAGE_VIEW, itagProperties(pageItag, referTag));
    }

    public static void trackPage(String pageItag, String referTag) {
        trackPageView(pageItag, referTag);
    }

    public static void trackPageStart(String pageItag, String referTag) {
        trackPageView(pageItag, referTag);
    }

    /** Which button of a dialog the user tapped. */
    public static void trackDialog(int choice) {
        JSONObject properties = new JSONObject();
        put(properties, "choice", choice);
        api().track(EVENT_DIALOG, properties);
    }

    public static void trackBackground(Activity activity) {
        JSONObject properties = new JSONObject();
        put(properties, "page", activity.getClass().getName());
        api().track(EVENT_BACKGROUND, properties);
    }

    /** Lets the web page in the view report its own events through the SDK. */
    public static void trackView(WebView view) {
        api().showUpWebView(view, true);
    }

    public static void trackView(Object x5WebView) {
        api().showUpX5WebView(x5WebView, true);
    }

    public static void track(WebView view) {
        trackView(view);
    }

    // ---- the user

    public static void setUser(String userId) {
        if (!StringUtils.isEmpty(userId)) api().login(userId);
    }

    public static void setUser(UserBean user) {
        setUser(UserManager.getUserId());
    }

    public static void setUserId(String userId) {
        setUser(userId);
    }

    public static void trackLogin(String userId) {
        setUser(userId);
    }

    public static void logout() {
        api().logout();
    }

    private static JSONObject itagProperties(String itag, String referTag) {
        JSONObject properties = new JSONObject();
        put(properties, "itag", itag);
        put(properties, "refer_itag", referTag);
        return properties;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // a key is never null here, so put does not throw
        }
    }
}
