/*
 * Application subclass that sets up global SDKs at process start. attachBaseContext installs
 * MultiDex before onCreate runs. onCreate stores the static context, runs AppInitializer and
 * installs the Weibo SDK in every process. It then looks up the current process name, and only the
 * main process goes on to the X5 engine, tracking, StrictMode, analytics, chat, the one-key login
 * SDK and crash reporting. If the process name cannot be read (null), that main-process setup is
 * skipped entirely.
 */
package com.welritor.club.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import androidx.multidex.MultiDex;

import java.util.HashMap;

import unnamed.FirstOpenTracker;
import unnamed.AppInitializer;
import unnamed.ActivityLifecycleTracker;
import unnamed.PreferenceUtils;
import unnamed.ChatManager;
import unnamed.UtilLibrary;
import unnamed.DebugInfoHelper;
import unnamed.Logger;
import unnamed.ResultListener;
import unnamed.AppInfo;
import unnamed.TrackUtils;
import unnamed.UmengAnalytics;
import unnamed.UnionPayManager;

@NBSInstrumented
public class HtcApplication extends Application {
    /**
     * Filled in onCreate; getAppContext returns null before then.
     */
    public static Context appContext; //初始化全局上下文

    public static Context getAppContext() {
        return appContext;
    }

    /*appContext能获取当前应用程序的上下文context*/
    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        // Must precede initUmengAnalytics, which reads the context through getAppContext.
        appContext = this; //将appContext赋值为配置的上下文
        AppInitializer.getInstance().init(this); //初始化AppInitializer

        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));

        // Compared below with the main process name, so secondary processes skip the heavy SDK
        // setup.
        String processName = AppInfo.getProcessName(android.os.Process.myPid());

        if (processName != null) { //判断当前包名是否为主进程名
            if (processName.equals(AppInfo.getMainProcessName())) {//获取主进程名
                //初始化QbSdk
                initX5WebEngine();
                FirstOpenTracker.getInstance().firstOpen();
                setupStrictMode();
                initUtilLibrary();//初始化工具库
                initUmengAnalytics();
                TrackUtils.init(this);
                TrackUtils.start();
                registerActivityLifecycleCallbacks(new ActivityLifecycleTracker()); //Activity 声明周期
                ChatManager.init(this);
                initThirdPartySdk();
                // 腾讯崩溃统计
                initCrashReport();
            }
        }
        NBSAppInstrumentation.applicationCreateEndIns();
    }


    public final void initCrashReport() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID",
                false);
    }

    @Override
    public void attachBaseContext(Context base) {
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate and any class loading that needs them.
        MultiDex.install(this);//初始化Dex
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    public final void initUtilLibrary() {
        UtilLibrary.init();
    }

    public final void initThirdPartySdk() {
        UnionPayManager.getInstance().init(this.getApplicationContext(), "YOUR_PAY_SDK_KEY", new ResultListener() {
            @Override
            public void onResult(int code, String result) {
                Logger.log("VVV", "init： code==" + code + "   result==" + result);
                // 1000 (its success code): the one-key SDK has a number; its time tells the login page to open one-key login
                PreferenceUtils.put("KEY_GLOBAL_FILE", "key_get_sy_phone_time", code == 1000 ? System.currentTimeMillis() : 0L);
            }
        });
    }

    /*检测app内部的非法操作*/
    public final void setupStrictMode() {
        StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(vmPolicyBuilder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            vmPolicyBuilder.detectFileUriExposure();
        }
    }

    //初始化友盟
    public final void initUmengAnalytics() {
        // The analytics config is tagged with the build channel from DebugInfoHelper.
        UmengAnalytics.init(new UmengAnalytics.Config(getAppContext(), "YOUR_UMENG_APP_KEY", DebugInfoHelper.getChannel(), UmengAnalytics.Policy.E_UM_NORMAL, true));
        UmengAnalytics.setLogEnabled(false); //日志打印关闭
        UmengAnalytics.setEncryptEnabled(false);
    }

    //初始化腾讯的拓展库
    public final void initX5WebEngine() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {//x5內核初始化完成的回调
                // Logs whether the X5 core loaded (true) or not (false).
                Log.d("app", " onViewInitFinished is " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);//使用扩展缓存
        map.put("use_dexloader_service", true);//使用服务加载
        // The loader settings are applied before the environment is initialized on the next call.
        QbSdk.initTbsSettings(map);//x5内核初始化接口
        //初始化腾讯x5内核
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }
}
