/*
 * Binds the collected-topics fragment's list and refresh container from its inflated view, and
 * clears those fields again on unbind.
 */
package com.welritor.club.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class CollectSubjectFragment_ViewBinding implements Unbinder {
  public CollectSubjectFragment target;

  public CollectSubjectFragment_ViewBinding(CollectSubjectFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, so a layout without either id
    // fails here and not later.
    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectSubjectFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonList = null;
    target.mSwipeContainer = null;
  }
}
