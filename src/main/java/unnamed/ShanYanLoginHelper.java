/*
 * Builds and reports the one-key login token. Call init first: submitLoginToken reads stored ids
 * through context and derives its cipher key from secretKey. handleLoginStatus picks an auth type
 * from the operator and calls submitLoginToken. That method packs stored ids and the operator
 * token into JSON, encrypts it and Base64-encodes it. It then prefixes the result and hands it to
 * ShanYanLoginManager with code 1000. Any exception on that path is reported with code 1014
 * instead. Either way, the auth screen can be closed first.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sdk.base.api.ToolUtils;

import org.json.JSONObject;

@NBSInstrumented
public class ShanYanLoginHelper {
    public static volatile ShanYanLoginHelper instance;
    public Context context;
    public String secretKey;

    /**
     * Double-checked lazy creation: the volatile field makes the fully built instance visible to
     * other threads. The lock is taken on ShanYanLoginManager.class.
     */
    public static ShanYanLoginHelper getInstance() {
        if (instance == null) {
            synchronized (ShanYanLoginManager.class) {
                if (instance == null) {
                    instance = new ShanYanLoginHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Finishes the activity only when both the static reference N and the object it returns are
     * non-null; otherwise it does nothing.
     */
    public final void finishAuthActivity() {
        if (ShanYanOneKeyActivity.N != null) {
            if (ShanYanOneKeyActivity.N.get() != null) {
                ShanYanOneKeyActivity.N.get().finish();
            }
        }
    }

    /**
     * Stores the context and key that submitLoginToken needs; calling submitLoginToken before this
     * leaves both fields null.
     */
    public void init(Context context, String secretKey) {
        this.context = context;
        this.secretKey = secretKey;
    }

    public final void submitLoginToken(String authType,
                                  String operatorType,
                                  String token,
                                  String accessCode,
                                  boolean isFinish,
                                  long unitTime,
                                  long operatorPType) {
        // Taken before any work, so the start time passed to either callback includes the
        // encryption time.
        long timeStart = SystemClock.uptimeMillis() ;
        try {
            String appId = SpUtil.getString(context, "appId", "");
            String loginAccount = SpUtil.getString(context, "accountFlag", "");
            JSONObject object = new JSONObject();
            object.put("ap", appId);
            object.put("tk", token);
            object.put("au", accessCode);
            object.put("dd", SpUtil.getString(context, "DID", ""));
            object.put("ud", SpUtil.getString(context, "uuid", ""));
            object.put("vs", "2.3.1.5");
            object.put("tp", "0");
            // Only auth type "2", which handleLoginStatus uses for CUCC, adds the extra "nlt" flag
            // to the payload.
            if ("2".equals(authType)) {
                object.put("nlt", "1");
            }

            String json = NBSJSONObjectInstrumentation.toString(object);
            String AES128Key = CryptoUtil.deriveKey(secretKey);
            // The derived key is split in two: the first 16 chars are the cipher key and the rest
            // is the IV. For example, a 32-char result gives a 16-char key and a 16-char IV. A
            // result shorter than 16 chars throws StringIndexOutOfBoundsException, which the catch
            // reports as 1014.
            String key = AES128Key.substring(0, 16);
            String iv = AES128Key.substring(16);

            byte[] data = CryptoUtil.encrypt(json.getBytes("utf-8"), key, iv);
            // URL_SAFE uses '-' and '_' in place of '+' and '/', while NO_WRAP and NO_PADDING drop
            // line breaks and '=' padding, so the encoded text can be embedded in the token string
            // unchanged.
            String base64Str = Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);  //Base64加密

            JSONObject resultJson = new JSONObject();

            String resultToken = "";
            // When accountFlag is "1", appId goes between the prefix and the dash. For example,
            // authType "2" and appId "abc" give "A2abc-<data>"; otherwise the result is
            // "A2-<data>".
            if (JsonUtils2.isValid(loginAccount) && "1".equals(loginAccount)) {
                resultToken = "A" + authType + appId + "-" + base64Str;
            } else {
                resultToken = "A" + authType + "-" + base64Str;
            }

            resultJson.put("token", resultToken);

            // Closing the auth screen happens before the result is delivered, and it happens on
            // both the success path and the exception path.
            if (isFinish) {
                finishAuthActivity();
            }
            String jsonToString = NBSJSONObjectInstrumentation.toString(resultJson);

            // Resets the stored "timeend" value to 0 before reporting success.
            SpUtil.putLong(context, "timeend", 0L);
            ShanYanLoginManager.getInstance().callbackOnError(
                    1000,
                    operatorType,
                    jsonToString,
                    token,
                    timeStart,
                    unitTime,
                    operatorPType);
        } catch (Exception e) {
            e.printStackTrace();
            // Even on failure, the screen is closed when isFinish was requested.
            if (isFinish) {
                finishAuthActivity();
            }
            Logger3.warn("ExceptionShanYanTask", "getMobileNum--Exception_e=" + e.toString());
            // The error JSON and the extra arguments both carry the exception's simple class name,
            // so the callback can tell the failure kind apart without the stack trace.
            ShanYanLoginManager.getInstance().callbackOnResult(1014,
                    operatorType,
                    JsonUtils2.buildErrorJson(1014, e.getClass().getSimpleName(), "getMobileNum--Exception_e=" + e.toString()),
                    3,
                    "1014",
                    e.getClass().getSimpleName(),
                    timeStart,
                    unitTime,
                    operatorPType);
        }
    }

    /**
     * 一键登录状态方法
     *
     * @param operatorType 运营商类型
     * @param smsSuccess   完成后是否关闭一键登录页
     */
    public void handleLoginStatus(String operatorType,
                                  String token,
                                  String accessCode,
                                  boolean smsSuccess,
                                  long unitTime,
                                  long operatorPType) {

        Logger3.debug("ProcessShanYanLogger", "_getOneKeyLoginStatus_isFinish=" + smsSuccess);
        String authType;
        // For CUCC only, the SDK cache is cleared before the token is submitted, and the auth type
        // is "2"; every other operator gets "3".
        if ("CUCC".equals(operatorType)) {
            ToolUtils.clearCache(context);
            authType = "2";
        } else {
            authType = "3";
        }
        submitLoginToken(authType, operatorType, token, accessCode, smsSuccess,unitTime,operatorPType);
    }
}
