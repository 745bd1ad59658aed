/*
 * Tinker application shell whose constructor passes the loader settings, naming the delegate
 * application class and the loader class, to TinkerApplication. attachBaseContext and onCreate
 * each run the superclass step between NetworkBench begin and end instrumentation calls, so both
 * startup phases are measured.
 */
package com.welritor.club.app;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.tinker.loader.app.TinkerApplication;

@NBSInstrumented
public class WelritorTinkerApplication extends TinkerApplication {

    public WelritorTinkerApplication() {
        super(7, "com.welritor.club.app.HtcApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

    @Override
    protected void attachBaseContext(Context context) {
        NBSAppInstrumentation.attachBaseContextBeginIns(context);
        super.attachBaseContext(context);
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        NBSAppInstrumentation.applicationCreateEndIns();
    }
}
