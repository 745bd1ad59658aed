/*
 * Lazily created singleton facade in which each method forwards directly to
 * UnionPayCore.getInstance(); it keeps no state beyond the instance itself.
 */
package unnamed;

import android.content.Context;

public class UnionPayManager {
    public static volatile UnionPayManager instance;

    public static UnionPayManager getInstance() {
        // Double-checked locking: the volatile field plus the second null check inside the lock
        // mean that concurrent first calls create only one instance.
        if (instance == null) {
            synchronized (UnionPayManager.class) {
                if (instance == null) {
                    instance = new UnionPayManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String unionIdSHA256, ResultListener resultListener) {
        // Passes the application context derived from the given context, with a fixed first
        // argument of 0.
        UnionPayCore.getInstance().init(0, context.getApplicationContext(), unionIdSHA256, resultListener);
    }

    public void configure(boolean usemock, ResultCallback4 listener, TokenCallback configCallback) {
        UnionPayCore.getInstance().configure(usemock, listener, configCallback);
    }

    public void setUiConfig(AuthUiConfig config) {
        UnionPayCore.getInstance().setUiConfig(config);
    }

    public void registerCallback(TradeCallback callback) {
        UnionPayCore.getInstance().registerCallback(callback);
    }

    public void registerNotifier(PayNotifier notifier) {
        UnionPayCore.getInstance().registerNotifier(notifier);
    }

    public void startTrade(TradeRequest tradeRequest) {
        // Passes null for the two leading arguments; only the trade request is supplied.
        UnionPayCore.getInstance().startTrade(null, null, tradeRequest);
    }

    public void shutdown() {
        UnionPayCore.getInstance().release();
    }
}
