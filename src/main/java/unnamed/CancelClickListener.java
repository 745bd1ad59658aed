/*
 * Click listener that, inside the instrumentation enter and exit calls, calls k() on the held
 * view, writes "cancel" into its a.I.f field, calls u() and then m(), and finally passes the click
 * to the auto-track helper.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class CancelClickListener implements View.OnClickListener {

    /**
     * Set once by the constructor; every click acts on it.
     */
    public final com.unionpay.mobile.android.nocard.views.ao targetView;

    public CancelClickListener(com.unionpay.mobile.android.nocard.views.ao noCardView) {
        targetView = noCardView;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick( View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        targetView.k();
        targetView.a.I.f = "cancel";
        targetView.u();
        targetView.m();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
