/*
 * Wraps Umeng's analytics setup. A Config bundles the context, app key, channel, scenario Policy
 * and crash-catching flag, and init hands them to UMConfigure and MobclickAgent in one call.
 */
package unnamed;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * The app's entry to Umeng's analytics SDK (com.umeng.umsdk:common): one config at start.
 */
public class UmengAnalytics {

    /**
     * Scenario of the statistics, as Umeng's MobclickAgent.EScenarioType.
     */
    public enum Policy {
        /**
         * Each constant carries the matching MobclickAgent scenario, so init can pass it straight
         * on.
         */
        E_UM_NORMAL(MobclickAgent.EScenarioType.E_UM_NORMAL),
        E_UM_GAME(MobclickAgent.EScenarioType.E_UM_GAME);

        public final MobclickAgent.EScenarioType type;

        Policy(MobclickAgent.EScenarioType type) {
            this.type = type;
        }
    }

    public static class Config {
        public final Context context;
        public final String appKey;
        public final String channel;
        public final Policy policy;
        public final boolean catchCrash;

        public Config(Context context, String appKey, String channel, Policy policy, boolean catchCrash) {
            this.context = context;
            this.appKey = appKey;
            this.channel = channel;
            this.policy = policy;
            this.catchCrash = catchCrash;
        }
    }

    public static void init(Config config) {
        // The device type is always phone, and the last argument is passed as null.
        UMConfigure.init(config.context, config.appKey, config.channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(config.context, config.policy.type);
        // A true catchCrash lets the SDK record uncaught exceptions; false turns that off.
        MobclickAgent.setCatchUncaughtExceptions(config.catchCrash);
    }

    public static void setLogEnabled(boolean enabled) {
        UMConfigure.setLogEnabled(enabled);
    }

    public static void setEncryptEnabled(boolean enabled) {
        UMConfigure.setEncryptEnabled(enabled);
    }
}
