/*
 * Handles a click by running three calls on the held pay view in a fixed order (k, then a with the
 * page name on its b_3 field, then the static d). These calls sit between the NBS action
 * instrumentation enter and exit calls, and the click is reported to Sensors Data auto-tracking
 * only after exit.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class ConfirmClickListener implements View.OnClickListener {

    public final com.unionpay.mobile.android.nocard.views.g payView;

    public ConfirmClickListener(com.unionpay.mobile.android.nocard.views.g payView) {
        this.payView = payView;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        payView.k();
        payView.b_3.a(PayConstants.Page.PAGE_NAME);
        com.unionpay.mobile.android.nocard.views.g.d(payView);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
