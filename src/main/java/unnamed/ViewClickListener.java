/*
 * Click listener that calls target methods u and then k. Monitoring enter and exit hooks surround
 * these calls, and an analytics click-tracking call follows.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class ViewClickListener implements View.OnClickListener
{
    public final com.unionpay.mobile.android.nocard.views.l target;

    public ViewClickListener(com.unionpay.mobile.android.nocard.views.l target) {
        this.target = target;
    }

    @SensorsDataInstrumented
    public final void onClick(View view)
    {
        // There is no try/finally, so if u or k throws, the exit hook and the tracking call are
        // skipped.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        target.u();
        target.k();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
