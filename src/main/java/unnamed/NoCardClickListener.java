/*
 * Handles a click by calling k on the held g instance and then the static g.a with that instance
 * and 100. These calls sit between NBSActionInstrumentation enter and exit calls and are followed
 * by a Sensors click-tracking call.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.unionpay.mobile.android.nocard.views.g;

@NBSInstrumented
public final class NoCardClickListener implements View.OnClickListener {
    public final g host;

    public NoCardClickListener(g host) {
        this.host = host;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.host.k();
        g.a(this.host, 100);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
