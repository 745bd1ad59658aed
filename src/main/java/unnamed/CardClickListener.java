/*
 * Click handler that compares Utils.getState of the owner's d and a fields with
 * ViewConstants.TARGET_STATE and, depending on the answer, calls the owner's o method once or
 * twice and updates fields of a.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.unionpay.mobile.android.nocard.views.at;

@NBSInstrumented
public final class CardClickListener implements View.OnClickListener {
    public final at owner;


    public CardClickListener(at Card) {
        this.owner = Card;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // At TARGET_STATE, o runs twice. Otherwise it runs once, and a second time only if a.J was
        // set; J is then cleared, I0 is set to TARGET_STATE and e(2) runs.
        if (Utils.getState(this.owner.d, this.owner.a) == ViewConstants.TARGET_STATE.intValue()) {
            this.owner.o();
            this.owner.o();
        } else {
            this.owner.o();
            if (this.owner.a.J) {
                this.owner.o();
                this.owner.a.J = false;
            }
            this.owner.a.I0 = ViewConstants.TARGET_STATE;
            this.owner.e(2);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }



}
