package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.unionpay.mobile.android.nocard.views.bd;

/**
 * Forwards each click to the panel's static a(panel), or to the static a(target, view) on the
 * target's class. Instrumentation calls wrap it.
 */
@NBSInstrumented
public final class NoCardButtonClickListener implements View.OnClickListener {
    public final bd panel;

    public final com.unionpay.mobile.android.nocard.views.o.b target;

    public NoCardButtonClickListener(bd panel) {
        this.panel = panel;
        this.target = null;
    }

    public NoCardButtonClickListener(com.unionpay.mobile.android.nocard.views.o.b b)
    {
        this.panel = null;
        target = b;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        // Enter and exit must stay paired around the delegated call. Analytics tracking runs after
        // exit, once per click. If the call throws, the exit and tracking calls are skipped.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (panel != null) {
            bd.a(panel);
        } else {
            com.unionpay.mobile.android.nocard.views.o.b.a(target, v);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
