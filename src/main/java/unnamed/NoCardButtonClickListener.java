package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.unionpay.mobile.android.nocard.views.bd;

@NBSInstrumented
public final class NoCardButtonClickListener implements View.OnClickListener {
    public final bd panel;

    public NoCardButtonClickListener(bd panel) {
        this.panel = panel;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        // Enter and exit must stay paired around the delegated call. Analytics tracking runs after
        // exit, once per click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        bd.a(panel);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
