// Stand-in for the one-key login SDK's core (the ShanYan SDK is not served). No carrier network
// can be reached here, so the authorization page never opens: every attempt reports 1003 (the
// SDK's "token not obtained"), and the app falls back to SMS login, as it does on a real phone
// without mobile data.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnionPayCore {
    public static final int CODE_NO_TOKEN = 1003;
    private static UnionPayCore instance;

    public AuthUiConfig uiConfig;
    public TradeCallback tradeCallback;

    public static synchronized UnionPayCore getInstance() {
        if (instance == null) instance = new UnionPayCore();
        return instance;
    }

    /** The SDK's start: without a carrier it cannot prefetch a number, and says so. */
    public void init(int type, Context context, String appId, final ResultListener listener) {
        post(() -> listener.onResult(CODE_NO_TOKEN, failure("init")));
    }

    public void setUiConfig(AuthUiConfig config) {
        this.uiConfig = config;
    }

    /** Would open the authorization page; here it reports that no token could be had. */
    public void configure(boolean finishOnResult, final ResultCallback4 openListener, TokenCallback tokenCallback) {
        post(() -> openListener.onResult(CODE_NO_TOKEN, failure("openLoginAuth")));
    }

    public void registerCallback(TradeCallback callback) {
        this.tradeCallback = callback;
    }

    public void registerNotifier(PayNotifier notifier) {
    }

    public void startTrade(Object first, Object second, TradeRequest request) {
    }

    public void release() {
        uiConfig = null;
        tradeCallback = null;
    }

    private static String failure(String step) {
        return "{\"innerCode\":200027,\"innerDesc\":\"data network not available\",\"step\":\"" + step + "\"}";
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
