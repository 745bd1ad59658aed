/*
 * Handles clicks for the ao object it holds: it calls k() on it and, when
 * PayConfig.requestAfterClick is set, also calls d() with requestData and requestParams from that
 * object's field a.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.unionpay.mobile.android.nocard.views.ao;

@NBSInstrumented
public final class NoCardClickListener3 implements View.OnClickListener {
    public final ao noCardView;

    public NoCardClickListener3(ao noCardView) {
        this.noCardView = noCardView;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // Nothing here catches exceptions, so if k or d throws, the onClickEventExit call and the
        // click tracking after it are skipped.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.noCardView.k();
        // Repeat the pending request with the stored data when the flag is set
        if (PayConfig.requestAfterClick) {
            ao target = this.noCardView;
            PayConfig config = target.a;
            target.d(config.requestData, config.requestParams);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
