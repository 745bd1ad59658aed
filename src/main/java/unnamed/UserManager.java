package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welritor.club.bean.ExtendedBean;
import com.welritor.club.bean.TokenBean;
import com.welritor.club.bean.UserBean;
import com.welritor.club.ui.activity.PreLoginActivity;
import com.welritor.club.ui.activity.SYLoginActivity;

/**
 * The signed-in user: the login answer (TokenBean, saved by the login presenters under its class
 * name), the user's profile and extended counts, all kept in SharedPreferences through
 * {@link PreferenceUtils}. A page that needs a login asks needLogin (or one of its other names):
 * without a user it opens the login page, which posts the given event once the user is in.
 */
public class UserManager {

    public static final String CONFIG_FILE = "KEY_USER_CONFIG_FILE";
    public static final String KEY_MSG_COUNT = "KEY_MSG_COUNT";
    /** Mini-program page that a shared group-buy product or order opens. */
    public static final String SHARE_PATH = "pages/groupbuy/detail?id=%s&sid=%s";

    protected UserManager() {
    }

    // ---- the login answer

    private static JsonObject tokenJson() {
        String json = PreferenceUtils.getJson(TokenBean.class.getName());
        if (json == null) return null;
        JsonElement element = JsonParser.parseString(json);
        return element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static String tokenField(String... names) {
        JsonObject token = tokenJson();
        if (token == null) return "";
        for (String name : names) {
            JsonElement e = token.get(name);
            if (e != null && !e.isJsonNull()) return e.getAsString();
        }
        return "";
    }

    /** The token the server gave at login ("token" in the login answer), or "". */
    public static String getToken() {
        return tokenField("token", "accessToken");
    }

    public static String getAccessToken() {
        return getToken();
    }

    /** The signed-in user's id ("userId" in the login answer), or "". */
    public static String getUserId() {
        return tokenField("userId", "uid");
    }

    /** The id that a shared link carries to credit the sharer. */
    public static String getSid() {
        return getUserId();
    }

    public static boolean isLogin() {
        return !StringUtils.isEmpty(getToken());
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    // ---- the user's profile

    /** The saved profile, or an empty one. */
    public static UserBean getUser() {
        UserBean user = PreferenceUtils.get(UserBean.class.getName(), UserBean.class);
        return user == null ? new UserBean() : user;
    }

    public static UserBean getUserBean() {
        return getUser();
    }

    public static UserBean getCurrentUser() {
        return getUser();
    }

    public static UserBean getLoginUser() {
        return getUser();
    }

    public static UserBean getUserInfo() {
        return getUser();
    }

    public static UserBean getInstance() {
        return getUser();
    }

    public static String getNickname() {
        return getUser().getNickname();
    }

    public static String getAvatar() {
        return getUser().getAvatar();
    }

    public static void saveUser(UserBean user) {
        PreferenceUtils.put(UserBean.class.getName(), user);
    }

    public static void saveUserBean(UserBean user) {
        saveUser(user);
    }

    public static void updateUserInfo(UserBean user) {
        saveUser(user);
    }

    /** The saved task and message counts, or empty ones. */
    public static ExtendedBean getExtendedBean() {
        ExtendedBean bean = PreferenceUtils.get(ExtendedBean.class.getName(), ExtendedBean.class);
        return bean == null ? new ExtendedBean() : bean;
    }

    public static void saveExtendedBean(ExtendedBean bean) {
        PreferenceUtils.put(ExtendedBean.class.getName(), bean);
    }

    // ---- unread messages

    /** Stores the unread count and tells the pages with a badge (KEY_ACTION_UPDATE_MSG). */
    public static void saveUnreadCount(int count) {
        PreferenceUtils.put(CONFIG_FILE, KEY_MSG_COUNT, count);
        EventBus.post(new EventMessage("KEY_ACTION_UPDATE_MSG", count));
    }

    public static void setMsgCount(String count) {
        int value;
        try {
            value = StringUtils.isEmpty(count) ? 0 : Integer.parseInt(count.trim());
        } catch (NumberFormatException e) {
            value = 0;
        }
        saveUnreadCount(value);
    }

    public static void updateMsgCount(String count) {
        setMsgCount(count);
    }

    // ---- logging out

    /** Forgets the token, the profile and the user's own settings. */
    public static void clearUser(Context context) {
        PreferenceUtils.remove(TokenBean.class.getName());
        PreferenceUtils.remove(UserBean.class.getName());
        PreferenceUtils.remove(ExtendedBean.class.getName());
        PreferenceUtils.prefs(CONFIG_FILE).edit().clear().apply();
    }

    public static void logout(Context context) {
        clearUser(context);
        TrackUtils.logout();
    }

    // ---- pages that need a login

    /**
     * Opens the login page with the event to post after login when nobody is signed in.
     *
     * @return true when the login page was opened (the caller stops), false for a signed-in user
     */
    public static boolean needLogin(Context context, EventMessage event, String referTag) {
        if (isLogin()) return false;
        sendAction(context, event, referTag);
        return true;
    }

    /** Opens the login page (one-key login when the one-key SDK has a number), which posts the event once the user is in. */
    public static void sendAction(Context context, EventMessage event, String referTag) {
        Intent intent = new Intent(context, PreferenceUtils.getLong("KEY_GLOBAL_FILE", "key_get_sy_phone_time") != 0 ? SYLoginActivity.class : PreLoginActivity.class);
        intent.putExtra(EventMessage.class.getName(), event);
        intent.putExtra("refer_itag", referTag);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ActivityNavigator.applyEnterAnimation(context);
    }

    /** Posts the event for a signed-in user, else opens the login page that posts it later. */
    public static void handleAction(Context context, EventMessage event, String referTag) {
        if (!needLogin(context, event, referTag)) {
            EventBus.post(event);
        }
    }

    public static boolean needsLogin(Context context, EventMessage event, String referTag) {
        return needLogin(context, event, referTag);
    }

    public static boolean checkLogin(Context context, EventMessage event, String referTag) {
        return needLogin(context, event, referTag);
    }

    public static boolean requireLogin(Context context, EventMessage event, String referTag) {
        return needLogin(context, event, referTag);
    }

    public static boolean interceptLogin(Context context, EventMessage event, String referTag) {
        return needLogin(context, event, referTag);
    }

    public static boolean interceptIfNotLogin(Context context, EventMessage event,
            String referTag) {
        return needLogin(context, event, referTag);
    }

    public static boolean interceptIfNotLoggedIn(Context context, EventMessage event,
            String referTag) {
        return needLogin(context, event, referTag);
    }

    public static boolean redirectToLoginIfNeeded(Context context, EventMessage event,
            String referTag) {
        return needLogin(context, event, referTag);
    }

    public static boolean redirectIfNotLogin(Context context, EventMessage event,
            String referTag) {
        return needLogin(context, event, referTag);
    }

    public static boolean goLoginIfNeeded(Context context, EventMessage event, String referTag) {
        return needLogin(context, event, referTag);
    }

    public static boolean handleLoginRequired(Context context, EventMessage event,
            String referTag) {
        return needLogin(context, event, referTag);
    }

    // ---- shared links

    /** The mini-program path of a shared product or order, crediting this user. */
    public static String buildSharePath(Object id) {
        return String.format(SHARE_PATH, id, getSid());
    }

    public static String buildShareUrl(Object id) {
        return buildSharePath(id);
    }

    public static String getShareUrl(Object id) {
        return buildSharePath(id);
    }
}
