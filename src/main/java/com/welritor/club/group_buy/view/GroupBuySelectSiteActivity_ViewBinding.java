/*
 * Looks up, by id in the given root view, the two views GroupBuySelectSiteActivity reads, and
 * clears them on unbind; ButterKnife.bind in initVariable creates this binding.
 */
package com.welritor.club.group_buy.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class GroupBuySelectSiteActivity_ViewBinding implements Unbinder {
  public GroupBuySelectSiteActivity target;

  public GroupBuySelectSiteActivity_ViewBinding(GroupBuySelectSiteActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not of the named type, and the quoted
    // field name goes into that message.
    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GroupBuySelectSiteActivity target = this.target;
    // A second unbind throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonList = null;
    target.mSwipeContainer = null;
  }
}
