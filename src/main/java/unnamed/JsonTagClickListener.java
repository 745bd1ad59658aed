/*
 * Handles a click by reading a JSONObject from the clicked view's tag. A non-empty errMsg entry is
 * passed to owner.a; otherwise the action and value entries go to the static o.a along with the
 * owner.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONObject;

@NBSInstrumented
public final class JsonTagClickListener implements View.OnClickListener {
    public final com.unionpay.mobile.android.nocard.views.o owner;

    public JsonTagClickListener(com.unionpay.mobile.android.nocard.views.o owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The tag must be a JSONObject or null; any other tag type throws ClassCastException here.
        JSONObject tag = (JSONObject) view.getTag();
        String errMsg = JsonTagUtils.getString(tag, "errMsg");
        if (errMsg == null || TextUtils.isEmpty(errMsg)) {
            String action = JsonTagUtils.getString(tag, "action");
            String value = JsonTagUtils.getString(tag, "value");
            com.unionpay.mobile.android.nocard.views.o.a(this.owner, action, value);
        } else {
            this.owner.a(errMsg);
        }
        // Exit and tracking run after either branch.
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
