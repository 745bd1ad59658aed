/*
 * Click handler that calls panel.b with PayConstants.Page.NEXT_PAGE and the card type string
 * captured at construction. The call is bracketed by the enter and exit calls of a click
 * instrumentation library, and the click is then reported to an analytics tracker.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class NoCardClickListener4 implements View.OnClickListener {
    public final com.unionpay.mobile.android.nocard.views.af panel;
    public final String cardType;

    public NoCardClickListener4(com.unionpay.mobile.android.nocard.views.af rebindCardPanel, String str) {
        this.panel = rebindCardPanel;
        this.cardType = str;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // Pairs with onClickEventExit below; the two calls bracket the forwarded panel call.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.panel.b(PayConstants.Page.NEXT_PAGE, this.cardType);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
