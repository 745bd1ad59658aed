/*
 * Drives an operator-based one-tap login flow and reports its outcomes through a ResultCallback.
 * init must supply the Context, the AuthnHelper and an encryption key before the login methods
 * run, and getInstance hands out one shared instance. loginAuthMethod checks the environment and
 * the shared PrefetchTimerState flags, then hands off to AuthFlowManager, while startOpenLoginAuth
 * runs on an executor and routes by operator name to a CUCC path, a CTCC path or the AuthnHelper
 * token path. On a 103000 token result getMobileNum encrypts a JSON payload into a token string
 * for the callback; failures go through callbackOnResult with codes such as 1003, 1007 and 1014.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

@NBSInstrumented
public class ShanYanLoginManager {
    public static boolean sdkInited;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile ShanYanLoginManager instance = null;
    public AuthnHelper authnHelper;
    public Context context;
    /**
     * Key material given to init; getMobileNum derives from it, through CryptoUtil.deriveKey, a
     * string that is split at 16 characters to encrypt the payload.
     */
    public String encryptKey;
    /**
     * May be null; callbackOnResult, callbackOnError and notifyStart all check it and drop the
     * event when none is set.
     */
    public ResultCallback callback;

    /**
     * The three long parameters carry timing from when a step began: startMillis and
     * uptimeStartMillis come from SystemClock.uptimeMillis in the calls here, wallStartMillis from
     * System.currentTimeMillis.
     */
    public interface ResultCallback {
        void onStart();

        void onResult(int pluginResultCode, String telecom, String jsonString, int nextStep,
                      String verifyStatusCode, String verifyStatusDesc, long startMillis, long uptimeStartMillis, long wallStartMillis);

        void onFailure(int errorCode, String telecom, String jsonString, String desc, long startMillis, long uptimeStartMillis, long wallStartMillis);
    }

    public static ShanYanLoginManager getInstance() {
        if (instance == null) {
            synchronized (ShanYanLoginManager.class) {
                if (instance == null) {
                    instance = new ShanYanLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before the login methods, which dereference context and authnHelper;
     * loginAuthMethod reports 1014 when context is still null.
     */
    public void init(Context context, AuthnHelper authnHelper, String str) {
        this.context = context;
        this.authnHelper = authnHelper;
        this.encryptKey = str;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * 登录授权页
     */
    public void loginAuthMethod() {
        if (context == null) {
            // Without init the failure goes to AuthFlowManager.reportResult, not to the callback,
            // since nothing else is set up yet.
            AuthFlowManager.getInstance().reportResult(1014, "Unknown_Operator", 3, "1", "0", JsonUtils2.buildErrorJson(1014, "未初始化", "未初始化"), String.valueOf(System.currentTimeMillis()), 0, 0, "1014", "未初始化", true, true);
            return;
        }
        long uptimeStartMillis = SystemClock.uptimeMillis();
        long wallStartMillis = System.currentTimeMillis();
        try {
            // The auth page starts only when the environment check passes and loginAuthIdle is
            // true; otherwise 1031 is reported. loginAuthIdle is read but not changed here.
            if (AuthEnvChecker.canOpenAuthPage(context) && PrefetchTimerState.loginAuthIdle.get()) {
                // These PrefetchTimerState values are set before startAuth is called, so anything
                // it reads from there already holds this attempt's times and the opened flag.
                PrefetchTimerState.uptimeStartMillis = SystemClock.uptimeMillis();
                PrefetchTimerState.lastWallMillis = System.currentTimeMillis();
                PrefetchTimerState.loginAuthOpened.set(true);
                AuthFlowManager.getInstance().startAuth(3, null, uptimeStartMillis, wallStartMillis);
                // paused is cleared only after startAuth returns without throwing.
                PrefetchTimerState.paused = false;
            } else {
                callbackOnResult(1031, OperatorUtils.getOperator(context), JsonUtils2.buildErrorJson(1031, "拉起授权页请求频繁", "拉起授权页请求频繁"), 3, "1031", "拉起授权页请求频繁", SystemClock.uptimeMillis(), uptimeStartMillis, wallStartMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.warn("ExceptionShanYanTask", "openLoginAuthMethod--Exception_e=" + e.toString());
            callbackOnResult(1014, OperatorUtils.getOperator(context), JsonUtils2.buildErrorJson(1014, e.getClass().getSimpleName(), "openLoginAuthMethod--Exception_e=" + e.toString()), 3, "1014", e.getClass().getSimpleName(), SystemClock.uptimeMillis(), uptimeStartMillis, wallStartMillis);
        }
    }

    public void callbackOnResult(int pluginResultCode, String telecom, String jsonString,
                                 int nextStep, String verifyStatusCode, String verifyStatusDesc, long startMillis, long uptimeStartMillis, long wallStartMillis) {
        if (null != callback) {
            callback.onResult(pluginResultCode, telecom, jsonString, nextStep, verifyStatusCode, verifyStatusDesc, startMillis, uptimeStartMillis, wallStartMillis);
        }
    }

    public void callbackOnError(int errorCode, String telecom, String jsonString, String desc, long startMillis, long uptimeStartMillis, long wallStartMillis) {
        if (null != callback) {
            callback.onFailure(errorCode, telecom, jsonString, desc, startMillis, uptimeStartMillis, wallStartMillis);
        }
    }

    /**
     * getAndSet(false) lets only one caller through while loginAuthIdle is true; later calls do
     * nothing until it is set back to true, which in this method happens only in the catch block.
     */
    public void startOpenLoginAuth(ExecutorService executorService, final boolean z, final String appId, final String appKey, final String operator, long uptimeStartMillis, long wallStartMillis) {
        if (PrefetchTimerState.loginAuthIdle.getAndSet(false)) {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    PrefetchTimerState.uptimeMark = SystemClock.uptimeMillis();
                    long startMillis = SystemClock.uptimeMillis();
                    try {
                        Logger3.debug("ProcessShanYanLogger", "startOpenLoginAuth--sFinish=" + z);
                        notifyStart();
                        // c starts at a value matching neither case; it becomes 0 for CUCC and 1
                        // for CTCC.
                        char c = 65535;
                        // The switch compares operator.hashCode() with the case labels and
                        // confirms each with equals, so a different string with the same hash
                        // still takes the last route. A null operator throws here and is reported
                        // as 1014 with loginAuthIdle reset.
                        switch (operator.hashCode()) {
                            case 2078865:
                                if (operator.equals("CTCC")) { //电信
                                    c = 1;
                                    break;
                                }
                                break;
                            case 2079826:
                                if (operator.equals("CUCC")) { //联通
                                    c = 0;
                                    break;
                                }
                                break;
                        }
                        // Routing: CUCC goes to cuccLogin, CTCC to ctccLogin, and every other
                        // operator, unknown ones included, to cmccLoginAuth.
                        if (c != 0) {
                            if (c != 1) {
                                invokeCmccLogin(ShanYanLoginManager.this, operator, appId, appKey, z, startMillis, uptimeStartMillis, wallStartMillis);
                            } else {
                                invokeCtccLogin(ShanYanLoginManager.this, operator, appId, appKey, z, startMillis, uptimeStartMillis, wallStartMillis);
                            }
                        } else {
                            invokeCuccLogin(ShanYanLoginManager.this, operator, z, startMillis, uptimeStartMillis, wallStartMillis);
                        }
                    } catch (Exception e) {
                        PrefetchTimerState.loginAuthIdle.getAndSet(true);
                        e.printStackTrace();
                        Logger3.warn("ExceptionShanYanTask", "startOpenLoginAuth--Exception_e=" + e.toString());
                        callbackOnResult(1014, operator, JsonUtils2.buildErrorJson(1014, e.getClass().getSimpleName(), "startOpenLoginAuth--Exception_e=" + e.toString()), 3, "1014", e.getClass().getSimpleName(), startMillis, uptimeStartMillis, wallStartMillis);
                    }
                }
            });
        }
    }

    public final void notifyStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * beforeLogin runs first, then the AuthnHelper token request.
     */
    public final void cmccLoginAuth(String operator, String appId, String appKey, boolean z, long startMillis, long uptimeStartMillis, long wallStartMillis) {
        AuthFlowManager.getInstance().beforeLogin();
        loginAuth2(operator, appId, appKey, z, startMillis, uptimeStartMillis, wallStartMillis);
    }

    public final void loginAuth2(final String operator, String appId, String appKey, final boolean z, final long startMillis, final long uptimeStartMillis, final long wallStartMillis) {
        // The timeout is stored in seconds (default 4) and passed to setOverTime in milliseconds,
        // so 4 becomes 4000.
        int timeOutSeconds = SpUtil.getInt(context, "openLoginAuthTimeOut", 4);
        authnHelper.setOverTime(timeOutSeconds * 1000);
        authnHelper.loginAuth(appId, appKey, new TokenListener() {
            @Override
            public void onGetTokenComplete(int i, JSONObject jSONObject) {
                try {
                    AuthnHelper authnHelper;
                    if (null == jSONObject) {
                        callbackOnResult(1003, operator, JsonUtils2.buildErrorJson(1003, "SDK获取token失败", "SDK获取token失败"), 4, "1003", "SDK获取token失败", startMillis, uptimeStartMillis, wallStartMillis);
                        if (z && null != getAuthnHelper(ShanYanLoginManager.this)) {
                            authnHelper = getAuthnHelper(ShanYanLoginManager.this);
                        } else {
                            return;
                        }
                    } else {
                        if (jSONObject.has("resultCode")) {
                            String telecom = operator;
                            int optInt = jSONObject.optInt("resultCode");
                            // A resultCode of 103000 together with a token is the only path to
                            // getMobileNum.
                            if (jSONObject.has("token") && optInt == 103000) {
                                getMobileNum(telecom, "1", jSONObject.optString("token"), z, startMillis, uptimeStartMillis, wallStartMillis);
                                return;
                            }
                            if (optInt == 102101 || optInt == 102102 || optInt == 102103 || optInt == 200025 || optInt == 102507) {
                                // These listed result codes are reported as 1007, with the SDK's
                                // own code kept as the status code string.
                                callbackOnResult(1007, telecom, JsonUtils2.buildErrorJson(optInt, OperatorTokenHandler.getResultMessage(jSONObject), "loginAuth()" + jSONObject.toString()), 4, optInt + "", OperatorTokenHandler.getResultMessage(jSONObject), startMillis, uptimeStartMillis, wallStartMillis);
                                if (z && null != getAuthnHelper(ShanYanLoginManager.this)) {
                                    authnHelper = getAuthnHelper(ShanYanLoginManager.this);
                                } else {
                                    return;
                                }
                            } else if (optInt == 200020) {
                                // 200020 returns with no callback and without closing the auth
                                // page.
                                return;
                            } else {
                                // Any other resultCode is reported as 1003, still carrying the
                                // SDK's code.
                                callbackOnResult(1003, telecom, JsonUtils2.buildErrorJson(optInt, OperatorTokenHandler.getResultMessage(jSONObject), "loginAuth()" + jSONObject.toString()), 4, optInt + "", OperatorTokenHandler.getResultMessage(jSONObject), startMillis, uptimeStartMillis, wallStartMillis);
                                if (z && null != getAuthnHelper(ShanYanLoginManager.this)) {
                                    authnHelper = getAuthnHelper(ShanYanLoginManager.this);
                                } else {
                                    return;
                                }
                            }
                        } else {
                            int i2 = 1003;
                            String telecom2 = operator;
                            // A response without resultCode is reported as 1003 too, and its full
                            // JSON goes into the error description.
                            callbackOnResult(i2, telecom2, JsonUtils2.buildErrorJson(1003, OperatorTokenHandler.getResultMessage(jSONObject), "loginAuth()" + jSONObject.toString()), 4, "1003", OperatorTokenHandler.getResultMessage(jSONObject), startMillis, uptimeStartMillis, wallStartMillis);
                            if (z && null != getAuthnHelper(ShanYanLoginManager.this)) {
                                authnHelper = getAuthnHelper(ShanYanLoginManager.this);
                            } else {
                                return;
                            }
                        }
                    }
                    // Reached only when a failure branch assigned authnHelper, that is with z true
                    // and a helper present.
                    authnHelper.quitAuthActivity();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Logger3.warn("ExceptionShanYanTask", "mCMCCLoginMethod--Exception_e=" + e1.toString());
                    // Exceptions inside the listener, including ones thrown by callbacks, become
                    // 1014 with nextStep 4.
                    callbackOnResult(1014, operator, JsonUtils2.buildErrorJson(1014, e1.getClass().getSimpleName(), "mCMCCLoginMethod--Exception_e=" + e1.toString()), 4, "1014", e1.getClass().getSimpleName(), startMillis, uptimeStartMillis, wallStartMillis);
                    if (z && null != getAuthnHelper(ShanYanLoginManager.this)) {
                        getAuthnHelper(ShanYanLoginManager.this).quitAuthActivity();
                    }
                }
            }
        });
    }

    /**
     * Builds a JSON payload of the stored appId, the SDK token, the stored DID and uuid, a fixed
     * version string and tp 0, encrypts its UTF-8 bytes, and Base64-encodes the result URL-safe
     * with no padding or line breaks. The token string is A, then type, then the appId and a dash
     * when accountFlag is 1 or just a dash otherwise, then the encoded text; type 1 with another
     * flag gives A1- followed by the encoded text.
     */
    public final void getMobileNum(String telecom, String type, String str, boolean z, long startMillis, long uptimeStartMillis, long wallStartMillis) {
        try {
            String str1 = SpUtil.getString(context, "appId", "");
            String str2 = SpUtil.getString(context, "accountFlag", "");
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("ap", str1);
            jSONObject.put("tk", str);
            jSONObject.put("dd", SpUtil.getString(context, "DID", ""));
            jSONObject.put("ud", SpUtil.getString(context, "uuid", ""));
            jSONObject.put("vs", "2.3.1.5");
            jSONObject.put("tp", "0");
            String derivedKey = CryptoUtil.deriveKey(encryptKey);
            // substring(16) needs a derived key of at least 16 characters; the first 16 and the
            // remainder go to encrypt as two separate parameters.
            String substring = derivedKey.substring(0, 16);
            String substring2 = derivedKey.substring(16);
            byte[] encrypt = CryptoUtil.encrypt(NBSJSONObjectInstrumentation.toString(jSONObject).getBytes("utf-8"), substring, substring2);
            String encoded = Base64.encodeToString(encrypt, Base64.NO_PADDING | Base64.NO_WRAP |
                    Base64.URL_SAFE);
            JSONObject jSONObject2 = new JSONObject();
            if (JsonUtils2.isValid(str2) && "1".equals(str2)) {
                jSONObject2.put("token", "A" + type + str1 + "-" + encoded);
            } else {
                jSONObject2.put("token", "A" + type + "-" + encoded);
            }
            // The built token reaches the callback through callbackOnError with code 1000, and the
            // raw SDK token is passed as desc.
            callbackOnError(1000, telecom, NBSJSONObjectInstrumentation.toString(jSONObject2), str, startMillis, uptimeStartMillis, wallStartMillis);
            if (z && null != authnHelper) {
                authnHelper.quitAuthActivity();
            }
        } catch (Exception e) {
            Logger3.warn("ExceptionShanYanTask", "getMobileNum--Exception_e=" + e.toString());
            // Any failure here, such as a short derived key or a JSON error, reports 1014 with
            // nextStep 3, and the auth page is still closed when z is set.
            callbackOnResult(1014, telecom, JsonUtils2.buildErrorJson(1014, e.getClass().getSimpleName(), "getMobileNum--Exception_e=" + e.toString()), 3, "1014", e.getClass().getSimpleName(), startMillis, uptimeStartMillis, wallStartMillis);
            if (z && null != authnHelper) {
                authnHelper.quitAuthActivity();
            }
        }
    }

    /**
     * Uses the cached number, accessCode and gwAuth from preferences when all three are valid,
     * handing them to OperatorTokenHandler.handleToken; if any is missing it goes back to
     * AuthFlowManager.startAuth for CTCC.
     */
    public final void ctccLogin(String telecom, String str1, String str2, boolean z, long startMillis, long uptimeStartMillis, long wallStartMillis) {
        String str3 = SpUtil.getString(context, "ctcc_number", "");
        String str4 = SpUtil.getString(context, "ctcc_accessCode", "");
        String str5 = SpUtil.getString(context, "ctcc_gwAuth", "");
        if (JsonUtils2.isValid(str3) && JsonUtils2.isValid(str4) && JsonUtils2.isValid(str5)) {
            AuthFlowManager.getInstance().beforeLogin();
            OperatorTokenHandler.handleToken(context, "CTCC", str4, str3, str5, str1, str2, z, startMillis, uptimeStartMillis, wallStartMillis);
            return;
        }
        AuthFlowManager.getInstance().startAuth(3, "CTCC", uptimeStartMillis, wallStartMillis);
    }

    /**
     * Same pattern with two cached CUCC values; empty strings fill the arguments that only the
     * CTCC call uses.
     */
    public final void cuccLogin(String telecom, boolean z, long startMillis, long uptimeStartMillis, long wallStartMillis) {
        String str1 = SpUtil.getString(context, "cucc_fakeMobile", "");
        String str2 = SpUtil.getString(context, "cucc_accessCode", "");
        if (JsonUtils2.isValid(str1) && JsonUtils2.isValid(str2)) {
            AuthFlowManager.getInstance().beforeLogin();
            OperatorTokenHandler.handleToken(context, "CUCC", str2, str1, "", "", "", z, startMillis, uptimeStartMillis, wallStartMillis);
        } else {
            AuthFlowManager.getInstance().startAuth(3, "CUCC", uptimeStartMillis, wallStartMillis);
        }
    }

    /**
     * Static bridge used by the executor task; it and the other two below forward their arguments
     * unchanged to the instance methods.
     */
    public static void invokeCmccLogin(ShanYanLoginManager instance, String str, String str2,
                                       String str3, boolean z, long startMillis, long uptimeStartMillis, long wallStartMillis) {
        instance.cmccLoginAuth(str, str2, str3, z, startMillis, uptimeStartMillis, wallStartMillis);
    }

    public static void invokeCtccLogin(ShanYanLoginManager instance, String str, String str2, String str3, boolean z, long startMillis, long uptimeStartMillis, long wallStartMillis) {
        instance.ctccLogin(str, str2, str3, z, startMillis, uptimeStartMillis, wallStartMillis);
    }

    public static void invokeCuccLogin(ShanYanLoginManager instance, String str, boolean z, long startMillis, long uptimeStartMillis, long wallStartMillis) {
        instance.cuccLogin(str, z, startMillis, uptimeStartMillis, wallStartMillis);
    }

    /**
     * Returns the field as set by init, which is null before init.
     */
    public static AuthnHelper getAuthnHelper(ShanYanLoginManager instance) {
        return instance.authnHelper;
    }
}
