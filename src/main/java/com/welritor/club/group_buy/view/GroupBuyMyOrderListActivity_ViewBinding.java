/*
 * Looks up the list and the refresh container by id in the source view, checks their types, and
 * assigns them to the activity's fields. unbind later nulls both fields and the stored target.
 */
package com.welritor.club.group_buy.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class GroupBuyMyOrderListActivity_ViewBinding implements Unbinder {
  public GroupBuyMyOrderListActivity target;

  public GroupBuyMyOrderListActivity_ViewBinding(GroupBuyMyOrderListActivity target, View source) {
    this.target = target;

    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GroupBuyMyOrderListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonList = null;
    target.mSwipeContainer = null;
  }
}
