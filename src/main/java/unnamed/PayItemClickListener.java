/*
 * A click listener that keeps the view and JSON object given at construction and, on each tap,
 * calls into that view with the stored JSON between the network-monitoring enter and exit hooks,
 * then reports the click to Sensors Data analytics.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.unionpay.mobile.android.nocard.views.b;

import org.json.JSONObject;

@NBSInstrumented
public final class PayItemClickListener
    implements View.OnClickListener
{

    public final JSONObject payload;
    public final b ownerView;

    public PayItemClickListener(b view, JSONObject jsonobject)
    {
        ownerView = view;
        payload = jsonobject;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view)
    {
        // Enter and exit bracket both calls on ownerView; the analytics report comes only after
        // exit.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // ownerView.k() runs before the payload given at construction is passed on with
        // ownerView.a.F0.
        ownerView.k();
        ownerView.b(ownerView.a.F0, payload);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
