/*
 * Click listener that passes a click on to the view it was built with, wrapped in the performance
 * and analytics hooks.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class SubmitClickListener implements View.OnClickListener {
    public final com.unionpay.mobile.android.nocard.views.o view;

    public SubmitClickListener(com.unionpay.mobile.android.nocard.views.o view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The held view is used through its base type. It receives PayConstants.Page.SUBMIT and a
        // value read from its own state, between the enter and exit hooks so the call is timed as
        // part of the click.
        com.unionpay.mobile.android.nocard.views.b baseView = this.view;
        baseView.b(PayConstants.Page.SUBMIT, baseView.a.s);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
