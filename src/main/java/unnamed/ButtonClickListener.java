/*
 * Click handler that runs three steps on the at panel it holds, all inside the NBS enter and exit
 * instrumentation calls, and reports the click to SensorsData tracking after the exit call.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.unionpay.mobile.android.nocard.views.at;

@NBSInstrumented
public final class ButtonClickListener implements View.OnClickListener {
    public final at panel;

    public ButtonClickListener(at panel) {
        this.panel = panel;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The calls run in this order: k, then the page name goes to b_3, then the static at.a
        // receives at.i of the same panel.
        panel.k();
        panel.b_3.a(PayTexts.instance.PAGE_NAME);
        at.a(panel, at.i(panel));
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
