/*
 * Handles a click by validating values read from the wrapped view and, when they pass, submitting
 * them as one comma-joined string. It then reports the click to the instrumentation hooks: every
 * return path calls onClickEventExit and then trackViewOnClick.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.unionpay.mobile.android.nocard.views.b;
import com.unionpay.mobile.android.nocard.views.o;
import com.unionpay.mobile.android.upviews.a.a_2;

@NBSInstrumented
public final class PayClickListener implements android.view.View.OnClickListener {
	public final o payView;

	public PayClickListener(o oVar) {
		payView = oVar;
	}

	/* (non-Javadoc)
	 * @see android.view.View$OnClickListener#onClick(android.view.View)
	 */
	@Override
	@SensorsDataInstrumented
	public final void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// When payView.p() returns true the click ends at once, with both exit hooks called.
		if (payView.p()) {
			NBSActionInstrumentation.onClickEventExit();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			return;
		}

		o.b(payView).e();
		a_2 pwdInfo = o.b(payView).c();
		if (pwdInfo.a()) {

			// 若银行卡,信用卡都填写校验中，提交银行卡,信用卡密码
			if (o.c(payView) == null || o.c(payView).e()) {
				// Starts empty, so when o.d(payView) is null only the first value is submitted.
				String creditPwd = "";
				if (o.d(payView) != null) {
					a_2 cpwdInfo = o.d(payView).c();
					if (!cpwdInfo.a()) {
						payView.a(cpwdInfo.b);
						NBSActionInstrumentation.onClickEventExit();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						return;
					} else {
						creditPwd = cpwdInfo.b;
					}
				}
				String payPwd = pwdInfo.b;
				// The second value is appended only when b.b(creditPwd) returns true. For example,
				// "12" and "34" give "12,34".
				if (b.b(creditPwd)) {
					payPwd = payPwd + "," + creditPwd;
				}

				// 埋点数据
				payView.b_3.a(PayConstants.Page.PAGE_NAME);
				String label = payView.u + "_apply";
				o.b(payView, payPwd);
			} else {
				String noticeStr = o.c(payView).b();
				payView.a(noticeStr);
			}
		} else {
            // A failed first check hands its b text back to the view through payView.a.
            payView.a(pwdInfo.b);
		}
		NBSActionInstrumentation.onClickEventExit();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
