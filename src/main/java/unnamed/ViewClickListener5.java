/*
 * Click listener that forwards each click to the static ai.a with its owner. The handler call is
 * bracketed by NBS instrumentation enter and exit calls, then reported to Sensors Data click
 * tracking.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.unionpay.mobile.android.nocard.views.ai;

@NBSInstrumented
public final class ViewClickListener5 implements View.OnClickListener
{
    public final ai owner;

    public ViewClickListener5(ai owner)
    {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view)
    {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        ai.a(owner);
        NBSActionInstrumentation.onClickEventExit();
        // The tracking call comes after the exit call, outside the bracketed section.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
