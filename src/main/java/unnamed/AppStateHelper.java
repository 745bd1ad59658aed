package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.TextView;

import com.welritor.club.app.HtcApplication;
import com.welritor.club.bean.VersionBean;

import java.util.List;

/**
 * The app's state as the pages ask for it: first launch of this version, the one-time hints,
 * the red dot and update flags, the floating site shortcut's history, whether the app is in the
 * foreground, the search hint, and copying a shared link.
 */
public class AppStateHelper {

    public static final String GLOBAL_FILE = "KEY_GLOBAL_FILE";
    /** Written by the guide's start button with the version it was shown for. */
    public static final String KEY_GUIDED_VERSION = "KEY_NEWER_GUIDING_VERSION_CODE";

    protected AppStateHelper() {
    }

    private static Context context() {
        return HtcApplication.getAppContext();
    }

    /**
     * True until the guide has been gone through for this app version (after install or update).
     */
    public static boolean isFirstLaunch() {
        return PreferenceUtils.getLong(GLOBAL_FILE, KEY_GUIDED_VERSION) != AppVersion.versionCode();
    }

    /** The experience page's hint shows until its help icon is first clicked. */
    public static boolean isFirstTime() {
        return !PreferenceUtils.getBoolean(GLOBAL_FILE, "KEY_FIRST_CLICK_MY_EMPIRIC");
    }

    public static boolean isLevelGuideShown() {
        return PreferenceUtils.getBoolean(GLOBAL_FILE, "KEY_FIRST_ENTER_MY_LEVEL");
    }

    /** The wallet's red dot, set on first launch and cleared when the wallet is opened. */
    public static boolean hasRedDot() {
        return PreferenceUtils.getBoolean("KEY_USER_CONFIG_FILE", "KEY_ACTION_WALLET_RED_POINT");
    }

    /** Whether the last update check found a newer version (it keeps the offer). */
    public static boolean hasNewVersion() {
        VersionBean bean = PreferenceUtils.get(VersionBean.class.getName(), VersionBean.class);
        return bean != null && !StringUtils.isEmpty(bean.getUpdateUrl());
    }

    public static boolean hasNewMessage() {
        return hasNewVersion();
    }

    /** Forgets the floating shortcut's last site, so it shows nothing until a new visit. */
    public static void refresh() {
        PreferenceUtils.put(GLOBAL_FILE, "float_img_url", "");
        PreferenceUtils.put(GLOBAL_FILE, "float_history_id", -1);
        PreferenceUtils.put(GLOBAL_FILE, "float_history_url", "");
    }

    /** Turns the floating shortcut off and forgets its site. */
    public static void hideFloatWindow() {
        PreferenceUtils.put(GLOBAL_FILE, "is_open_float", false);
        refresh();
    }

    /** The shortcut's view is gone; with the shortcut turned off its site is forgotten too. */
    public static void onFloatViewRemoved() {
        if (!PreferenceUtils.getBoolean(GLOBAL_FILE, "is_open_float")) refresh();
    }

    /** Whether one of the app's pages is in the foreground. */
    public static boolean isAppInForeground() {
        ActivityManager am =
                (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        String name = context().getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (name.equals(process.processName)) {
                return process.importance
                        == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** Shows the last hot search word as the search box's hint, else the given default. */
    public static void setHint(TextView searchBox, String defaultHint) {
        String hint = PreferenceUtils.getString(GLOBAL_FILE, "SEARCH_HINT_KEYWORD");
        searchBox.setHint(StringUtils.isEmpty(hint) ? defaultHint : hint);
    }

    public static void applyHint(TextView searchBox, String defaultHint) {
        setHint(searchBox, defaultHint);
    }

    public static void bind(TextView searchBox, String defaultHint) {
        setHint(searchBox, defaultHint);
    }

    /** Copies a shared link and tells the user so. */
    public static void copyText(String link, Context context) {
        ClipboardHelper.copy(link, context);
    }

    public static void copy(String link, Context context) {
        copyText(link, context);
    }

    public static void copyLink(String link, Context context) {
        copyText(link, context);
    }

    public static void copyToClipboard(String link, Context context) {
        copyText(link, context);
    }

    public static void share(String link, Context context) {
        copyText(link, context);
    }

    public static void shareLink(String link, Context context) {
        copyText(link, context);
    }
}
