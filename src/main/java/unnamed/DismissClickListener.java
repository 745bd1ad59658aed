/*
 * Closes the host's dismissable object when the view is clicked. The close step runs between
 * NetworkBench click enter and exit calls, and Sensors Data is told about the click afterward.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class DismissClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor. The click handler passes it to the static accessor to find what
     * to dismiss.
     */
    public final com.unionpay.mobile.android.nocard.views.o.b host;

    public DismissClickListener(com.unionpay.mobile.android.nocard.views.o.b host) {
        super();
        this.host = host;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The accessor is called twice, and the null check keeps a click from throwing when it
        // yields nothing. The exit and tracking calls run either way.
        if(com.unionpay.mobile.android.nocard.views.o.b.a(host) != null) {
            com.unionpay.mobile.android.nocard.views.o.b.a(host).dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
