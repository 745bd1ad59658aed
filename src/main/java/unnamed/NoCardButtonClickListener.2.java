package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Forwards each click to the static a(target, view) on the target's class. Instrumentation calls
 * wrap it.
 */
@NBSInstrumented
public final class NoCardButtonClickListener
        implements android.view.View.OnClickListener
{

    public NoCardButtonClickListener(com.unionpay.mobile.android.nocard.views.o.b b)
    {
        target = b;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view)
    {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // If this call throws, the exit and tracking calls below are skipped.
        com.unionpay.mobile.android.nocard.views.o.b.a(target, view);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final com.unionpay.mobile.android.nocard.views.o.b target;
}
