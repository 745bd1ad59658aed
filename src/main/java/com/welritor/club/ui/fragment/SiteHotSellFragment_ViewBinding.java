/*
 * Looks up the two views that SiteHotSellFragment's list needs in the inflated layout and assigns
 * them to its fields; findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.welritor.club.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class SiteHotSellFragment_ViewBinding implements Unbinder {
  public SiteHotSellFragment target;

  public SiteHotSellFragment_ViewBinding(SiteHotSellFragment target, View source) {
    this.target = target;

    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SiteHotSellFragment target = this.target;
    // Unbinding is allowed once; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so they no longer hold the destroyed layout.
    target.mRvCommonList = null;
    target.mSwipeContainer = null;
  }
}
