// Stand-in for China Mobile's one-key login SDK (not served). No carrier login service is
// reachable here, so every token request answers the SDK's "data network not available" code,
// with no token.
package com.cmic.sso.sdk.auth;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    public static final int CODE_NO_DATA_NETWORK = 200027;

    public void setOverTime(long overTimeMillis) {
    }

    public void loginAuth(String appId, String appKey, final TokenListener listener) {
        final JSONObject result = new JSONObject();
        try {
            result.put("resultCode", CODE_NO_DATA_NETWORK);
            result.put("resultDesc", "data network not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenComplete(0, result);
            }
        });
    }

    public void quitAuthActivity() {
    }
}
