/*
 * Click listener that hands each click to the static af.a method with the stored target. It wraps
 * that call in NBS instrumentation enter and exit calls, then records the click with Sensors Data.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class PayViewClickListener2 implements android.view.View.OnClickListener
{
    public final com.unionpay.mobile.android.nocard.views.af target;

    public PayViewClickListener2(com.unionpay.mobile.android.nocard.views.af payView)
    {
        target = payView;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view)
    {
        // Enter and exit wrap only the forwarded call. If af.a throws, both the exit call and the
        // Sensors track are skipped.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        com.unionpay.mobile.android.nocard.views.af.a(target);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
