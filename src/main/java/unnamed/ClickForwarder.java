/*
 * Turns a view click into a call to k() on the held ak instance. The call runs between the NBS
 * enter and exit hooks, and the click is then reported to the Sensors Data auto-tracker.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.unionpay.mobile.android.nocard.views.ak;

@NBSInstrumented
public final class ClickForwarder implements View.OnClickListener {
    public final ak target;

    public ClickForwarder(ak target) {
        this.target = target;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // There is no try/finally here, so an exception from k() skips both the exit hook and the
        // click tracking.
        this.target.k();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
