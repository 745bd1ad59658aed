/*
 * Click handler bound to an ak owner that does nothing unless owner.p() returns false. When it
 * proceeds, it runs a staged check and either hands a message back to the owner or submits. The
 * whole click sits between NBS instrumentation enter and exit calls and is then reported to
 * Sensors Data auto-tracking, even when p() stops it early.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.unionpay.mobile.android.nocard.views.ak;

@NBSInstrumented
public final class PayClickListener3
    implements View.OnClickListener
{

    public final ak owner;

    public PayClickListener3(ak ak1)
    {
        owner = ak1;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view)
    {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if(!owner.p())
        {
            ak.a(owner).e();
            com.unionpay.mobile.android.upviews.a.a_2 validation = ak.a(owner).c();
            // The first failing stage wins: an invalid result gives its b text to owner.a; next, a
            // non-null ak.b(owner) whose e() is false gives its b(); only when both pass is
            // validation.b submitted.
            if(!validation.a())
            {
                owner.a(validation.b);
            } else
            if(ak.b(owner) != null && !ak.b(owner).e())
            {
                owner.a(ak.b(owner).b());
            } else
            {
                String s = validation.b;
                // PayStrings.instance.submitAction goes to owner.b_3.a before the value is passed
                // to owner.e.k and ak.c runs.
                owner.b_3.a(PayStrings.instance.submitAction);
                owner.e.k(s);
                ak.c(owner);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
