/*
 * Decides when a periodic refresh is due and what value goes with it. The decision draws on stored
 * preferences, the app's last refresh time, and an interval and timeout taken from the config
 * center. One process-wide instance is built on the first getInstance call and is fed the current
 * config straight away.
 */
package unnamed;

import android.content.Context;

public class ConfigManager implements ConfigListener {
    public static ConfigManager instance;
    public AppInfo appInfo;
    public Context context;
    public RefreshPrefs prefs;

    public long cachedValue = 0;
    public long intervalMs = 1000L * 60 * 60 * 24 * 15;
    public int timeoutMs = 10000;

    public ConfigManager(Context context, AppInfo appInfo) {
        this.context = context;
        this.prefs = RefreshPrefs.getInstance(context);
        this.appInfo = appInfo;
    }

    /**
     * Only the first call's context and appInfo are used; arguments passed to later calls are
     * ignored.
     */
    public static synchronized ConfigManager getInstance(Context context, AppInfo appInfo) {
        if (instance == null) {
            instance = new ConfigManager(context, appInfo);
            instance.onConfigLoaded(ConfigCenter.getInstance(context).getConfig());
        }
        return instance;
    }

    public long getCachedValue() {
        return cachedValue;
    }

    /**
     * Checks run in order. Refresh disabled or suppressed returns false. More than intervalMs
     * since the last refresh sets cachedValue from timeoutMs and the device identifier. Otherwise,
     * more than 36 hours (129,600,000 ms) resets cachedValue to 0. Example with the 15-day
     * default: a refresh 48 hours ago fails the first test but passes the second, returning true
     * with 0. If intervalMs is 36 hours or less, the second test can never return true.
     */
    public boolean shouldRefresh() {
        long lastRefreshTime = 0;
        long now = System.currentTimeMillis();

        if (prefs.isRefreshDisabled()) {
            return false;
        }

        if (appInfo.isRefreshSuppressed()) {
            return false;
        }

        lastRefreshTime = appInfo.getLastRefreshTime();
        if ((now - lastRefreshTime) > intervalMs) {
            String identifier = DeviceInfo.getIdentifier(context);
            cachedValue = DelayUtils.compute(timeoutMs, identifier);
            return true;
        }

        if ((now - lastRefreshTime) > (1000 * 60 * 60 * 36)) {
            cachedValue = 0;
            return true;
        }

        return false;
    }

    @Override
    public void onConfigLoaded(ConfigCenter.Config store) {
        // The 15-day default is 1,296,000,000 ms, which fits in an int.
        intervalMs = store.getInterval(1000 * 60 * 60 * 24 * 15);
        timeoutMs = store.getTimeout(0);
        // A timeout of 0 from the config falls back to SdkConfig.defaultTimeout if that lies
        // between 1 and 1,800,000 ms (30 minutes), and to 10,000 ms otherwise.
        if (timeoutMs == 0) {
            timeoutMs = (SdkConfig.defaultTimeout > 0 && SdkConfig.defaultTimeout <= (1000 * 60 * 30))
                    ? SdkConfig.defaultTimeout : 10000;
        }
    }
}
