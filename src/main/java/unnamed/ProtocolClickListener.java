/*
 * Click listener that keeps a g instance and, on each click, calls into it between the
 * instrumentation enter and exit hooks, then reports the click to the analytics tracker.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.unionpay.mobile.android.nocard.views.g;

@NBSInstrumented
public final class ProtocolClickListener implements View.OnClickListener {
    public final g nocardView;

    public ProtocolClickListener(g gVar) {
        this.nocardView = gVar;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // No try/finally wraps the body, so an exception from the g calls propagates before the
        // exit hook and the tracking call run.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        g.a(this.nocardView).e();
        new StringBuilder().append(this.nocardView.u).append("_open_user_protocol");
        this.nocardView.b(g.b(this.nocardView).d(), g.b(this.nocardView).c());
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
