/*
 * Click handler that runs between the network-monitoring enter and exit hooks. It first calls into
 * the held ak view and hides the soft keyboard for that view's window. It then passes two values
 * read from that view to the view's b method. Finally it reports the click to the analytics
 * helper.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.unionpay.mobile.android.nocard.views.ak;

@NBSInstrumented
public final class OpenProtocolClickListener implements View.OnClickListener {
	public final ak protocolView;
	
	public OpenProtocolClickListener(ak protocolView) {
		this.protocolView = protocolView;
	}

	@Override
	@SensorsDataInstrumented
	public final void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		com.unionpay.mobile.android.nocard.views.ak.a(protocolView).e();

		// "input_method" is the system service name for InputMethodManager; it is fetched through
		// the view's d field, and a flag value of 0 hides the keyboard unconditionally.
		InputMethodManager imm = (InputMethodManager) protocolView.d.getSystemService("input_method");
		imm.hideSoftInputFromWindow(protocolView.getWindowToken(), 0);
		// the built key is not used
		new StringBuilder().append(protocolView.u).append("_open_user_protocol");
		protocolView.b(ak.b(protocolView).d(), ak.b(protocolView).c());
		NBSActionInstrumentation.onClickEventExit();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
}
