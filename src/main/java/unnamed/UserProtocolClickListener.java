/*
 * Click handler that calls the held target's b method with two values read through o.c(target).
 * NBS action instrumentation brackets that call with enter and exit hooks, and Sensors Data click
 * tracking runs last.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.unionpay.mobile.android.nocard.views.o;

@NBSInstrumented
public final class UserProtocolClickListener implements View.OnClickListener {
    public final o target;

    public UserProtocolClickListener(o target) {
        this.target = target;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // The enter hook runs first and the exit hook after the target call, so the instrumented
        // span covers the handler's work.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        StringBuilder sb = new StringBuilder();
        sb.append(target.u);
        sb.append("_open_user_protocol");
        target.b(o.c(target).d(), o.c(target).c());
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
