/*
 * Click handler that forwards each click to the held panel's k() method, with instrumentation
 * hooks around it.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class PanelClickListener
        implements android.view.View.OnClickListener
{

    public PanelClickListener(com.unionpay.mobile.android.nocard.views.bi bi)
    {
        panel = bi;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view)
    {
        // The enter and exit hooks wrap the panel call, and the tracking hook runs only after it
        // returns. An exception thrown from k() skips the exit and tracking hooks.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        panel.k();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final com.unionpay.mobile.android.nocard.views.bi panel;
}
