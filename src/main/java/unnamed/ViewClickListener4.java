/*
 * Click listener that hands every click to the static o.e with the wrapped target. The call sits
 * between performance-monitoring enter and exit hooks, and an analytics view-click report follows.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class ViewClickListener4
        implements View.OnClickListener {
    /**
     * Set once at construction; the listener holds no other state.
     */
    public final com.unionpay.mobile.android.nocard.views.o target;

    public ViewClickListener4(com.unionpay.mobile.android.nocard.views.o paramo) {
        this.target = paramo;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View paramView) {
        NBSActionInstrumentation.onClickEventEnter(paramView, this);
        com.unionpay.mobile.android.nocard.views.o.e(this.target);
        NBSActionInstrumentation.onClickEventExit();
        // The analytics report runs after the exit hook, outside the monitored span.
        SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
    }
}
