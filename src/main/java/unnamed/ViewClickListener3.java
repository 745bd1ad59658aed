/*
 * Passes a click to target.k(), placed between the entry instrumentation hook and the two exit
 * hooks.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.unionpay.mobile.android.nocard.views.at;

@NBSInstrumented
public final class ViewClickListener3 implements android.view.View.OnClickListener {
	public final at target;

	public ViewClickListener3(at atViewVar) {
		target = atViewVar;
	}

	/* (non-Javadoc)
	 * @see android.view.View$OnClickListener#onClick(android.view.View)
	 */
	@Override
	@SensorsDataInstrumented
	public final void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		target.k();
		// Both exit hooks run only after k() returns. If it throws, neither runs.
		NBSActionInstrumentation.onClickEventExit();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
