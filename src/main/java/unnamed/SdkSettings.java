/*
 * Mutable bag of SDK configuration, session, user, payment and UI text values, with every field
 * public and directly writable. Only getSdkVersionCode derives anything, from settingsState. The
 * static flags and productBeans are shared by all instances, and the constructor resets them.
 * Constructing a second instance therefore clears static state that was set while the first was in
 * use.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkSettings {

    /**
     * Static flags shared by every instance. The constructor sets isOnline, isReady,
     * isFirstLaunch, isUpdating and isOffline to false, but leaves isTesting at whatever value it
     * already held.
     */
    public static boolean isOnline;
    public static boolean isReady;
    /**
     * Static and shared; each constructor call replaces it with a new empty list, dropping entries
     * added earlier.
     */
    public static List<ProductBean2> productBeans;
    public static boolean isTesting;
    public static boolean isFirstLaunch;
    public static boolean isUpdating;
    public static boolean isOffline;

    /**
     * Unless a default is given here, instance fields start as empty strings, null, false or zero;
     * no code in this class fills them afterwards.
     */
    public String language = "";
    public String region = "";
    public HashMap<String, String> headers = null;
    public List<ImageInfoSource> productList = null;
    public String sessionId = null;
    public String apiKey = null;
    public JSONArray itemArray = null;
    public String callbackUrl = null;

    public String deviceId;
    public String version = "1.9";
    public String platform = "";
    public JSONObject authJson;
    public boolean enabled = true;
    public boolean debugMode = false;
    public String token = "";
    public String userId = "";
    public String appName = null;

    public String appId;
    public String appKey;
    public String packageName = null;
    public JSONArray headerArray = null;
    public JSONArray pushArray = null;

    public String secret = null;
    public String channel;
    public String domain = null;
    public String url = null;
    public JSONArray tagArray = null;
    public String imageDir = "";

    public String cacheDir = "";
    public String versionCode = "0";
    public String shareUrl = null;
    public JSONObject extraJson = null;
    public JSONObject userJson = null;
    public JSONObject pushJson = null;
    public String buildType = "";

    public String nonce = null;
    public String uid = null;
    public JSONObject settingsJson = null;
    /**
     * Created fresh by the constructor; getSdkVersionCode still guards against null because the
     * field is public and can be reassigned.
     */
    public SettingsState settingsState = null;
    public boolean isActive = false;
    public boolean isLoaded = false;

    public boolean isClosed = false;
    public boolean isLocked = false;
    public JSONArray shareArray = null;
    public JSONObject shareJson = null;
    public JSONObject dataJson = null;
    public boolean isRegistered = false;
    public int retryCount = 0;

    public String locale = "";
    public String timezone = "";
    public String deviceModel = "";
    public JSONArray bannerArray = null;
    public List<ImageInfoSource> imageList = null;

    public boolean isSdkEnabled = false;
    public String sdkTag = "";
    public String sdkVersionName = null;
    public String sdkBuild = null;

    public String currency = "";
    public JSONObject profileJson = null;
    public JSONObject extraInfoJson = null;

    public int pageIndex = 0;
    public String pageTitle = "";
    public String errorMessage = null;
    public String statusMessage = null;
    public String payload = null;
    public JSONObject resultJson = null;

    public boolean isNetworkAvailable = false;
    public boolean isLoggedIn = false;
    public boolean isUpgraded = false;
    public boolean isTrial = false;
    public boolean isNotified = false;
    public boolean isChecked = false;
    public boolean isAnimated = false;

    public JSONObject styleJson = null;
    public String titleText = null;
    public String subtitleText = null;
    public String contentText = null;
    public String buttonText = null;
    public String cancelText = null;
    public String confirmText = null;
    public boolean isCancelable = false;
    public ImageInfoSource defaultImage = null;
    public String defaultText = "";
    public int viewCount = 0;
    /**
     * Initial sizes come from ViewConstants at construction time, so later changes to those
     * constants do not affect an existing instance.
     */
    public int defaultWidth = ViewConstants.DEFAULT_WIDTH;
    public int defaultHeight = ViewConstants.DEFAULT_HEIGHT;

    public String avatarUrl = null;
    public String nickname = null;
    public String signature = null;
    public JSONObject memberJson = null;
    public boolean isMember = false;
    public String phone = null;
    public String email = null;
    public String address = null;

    public JSONArray listArray = null;
    public JSONObject orderJson = null;
    public JSONObject paymentJson = null;
    public JSONObject walletJson = null;
    public JSONArray couponArray = null;

    public String countryCode = "";
    public JSONArray historyArray = null;
    public String lastError = null;

    public boolean isVerified = false;
    public int loginType = 0;
    public int loginStatus = 0;
    public String accessToken = null;
    public String refreshToken = null;
    public String openId = null;
    public String unionId = null;
    public String wxCode = null;

    public SdkSettings() {
        this.settingsState = new SettingsState();
        this.productList = new ArrayList<>(1);
        productBeans = new ArrayList<>(1);
        isFirstLaunch = false;
        isUpdating = false;
        isOffline = false;
        isOnline = false;
        isReady = false;
        sdkTag = "";
    }

    /**
     * Maps settingsState.state to "2" for states 2, 3 and 5, and to "1" for any other state or
     * when settingsState is null. For example, state 4 gives "1" and state 5 gives "2".
     */
    public final String getSdkVersionCode() {
        if (this.settingsState != null) {
            final int state = settingsState.state;
            if (state == 2 || state == 3 || state == 5) return "2";
            else return "1";
        } else {
            return "1";
        }
    }
}
