/*
 * Click handler that calls panel.k and, when autoClose was set at construction, also panel.m. The
 * calls are bracketed by click instrumentation calls and followed by analytics tracking of the
 * clicked view.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class ToggleClickListener implements View.OnClickListener {
    public final com.unionpay.mobile.android.nocard.views.b panel;
    public final boolean autoClose;

    public ToggleClickListener(com.unionpay.mobile.android.nocard.views.b panel, boolean autoClose) {
        this.panel = panel;
        this.autoClose = autoClose;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        panel.k();
        // autoClose is final, so a given listener either always or never makes the panel.m call.
        if (autoClose) {
            panel.m();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
