/*
 * On click, disables the view returned by h(owner), sets the view from i(owner) to GONE (8) and
 * sets the view from j(owner) to VISIBLE (0), all through the owning j. These changes are
 * bracketed by NBSActionInstrumentation enter and exit calls, and the click is then reported
 * through SensorsDataAutoTrackHelper.trackViewOnClick.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class WidgetClickListener implements View.OnClickListener {

    public final com.unionpay.mobile.android.upwidget.j owner;

    public WidgetClickListener(com.unionpay.mobile.android.upwidget.j widget) {
        owner = widget;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        com.unionpay.mobile.android.upwidget.j.h(this.owner).setEnabled(false);
        com.unionpay.mobile.android.upwidget.j.i(this.owner).setVisibility(8);
        com.unionpay.mobile.android.upwidget.j.j(this.owner).setVisibility(0);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
