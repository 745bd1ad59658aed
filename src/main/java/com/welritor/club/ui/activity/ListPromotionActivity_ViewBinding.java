/*
 * Binds a ListPromotionActivity's list and refresh container to its fields through ButterKnife.
 * unbind clears them again. The target is dropped on the first unbind, so a second call throws
 * instead of touching the activity.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class ListPromotionActivity_ViewBinding implements Unbinder {
  public ListPromotionActivity target;

  public ListPromotionActivity_ViewBinding(ListPromotionActivity target, View source) {
    this.target = target;

    // Both lookups fail when the id is missing or the view has another type.
    target.mRvPromotionList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvPromotionList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ListPromotionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPromotionList = null;
    target.mSwipeContainer = null;
  }
}
