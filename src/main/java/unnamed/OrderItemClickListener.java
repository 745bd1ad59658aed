/*
 * Forwards a tapped row's position to the static a on the owning b. The call is wrapped by
 * NBSActionInstrumentation's item-click enter and exit calls and followed by
 * SensorsDataAutoTrackHelper.trackListView with the same parent, view and position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class OrderItemClickListener implements AdapterView.OnItemClickListener {
  public final com.unionpay.mobile.android.views.order.b owner;

  public OrderItemClickListener(com.unionpay.mobile.android.views.order.b listPop) {
    owner = listPop;
  }

  @Override
  @SensorsDataInstrumented
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    NBSActionInstrumentation.onItemClickEnter(view, position, this);
    // id is not used; only position reaches the owner.
    com.unionpay.mobile.android.views.order.b.a(this.owner, position);
    NBSActionInstrumentation.onItemClickExit();
    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
  }
}
