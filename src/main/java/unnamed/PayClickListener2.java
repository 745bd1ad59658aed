/*
 * Click listener that wraps a target object and, inside performance-monitoring enter and exit
 * hooks, calls k() on it and then passes it to the static at.h.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.unionpay.mobile.android.nocard.views.at;

/** 点击监听器。 */
@NBSInstrumented
public final class PayClickListener2 implements View.OnClickListener {
    public final at target;

    public PayClickListener2(at paramAt)
    {
        this.target = paramAt;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View paramView)
    {
        NBSActionInstrumentation.onClickEventEnter(paramView, this);
        // k() runs before at.h on the same target.
        this.target.k();
        at.h(this.target);
        NBSActionInstrumentation.onClickEventExit();
        // The analytics click report is sent after the monitoring exit hook.
        SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
    }
}
