/*
 * Fills the fragment's two annotated view fields by looking up their ids in the inflated layout,
 * and the lookup fails if either view is missing or has the wrong type. Unbind clears the fields
 * and drops the fragment reference.
 */
package com.welritor.club.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class CouponTagFragment_ViewBinding implements Unbinder {
  private CouponTagFragment target;

  @UiThread
  public CouponTagFragment_ViewBinding(CouponTagFragment target, View source) {
    this.target = target;

    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponTagFragment target = this.target;
    // Clearing the reference below makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonList = null;
    target.mSwipeContainer = null;
  }
}
