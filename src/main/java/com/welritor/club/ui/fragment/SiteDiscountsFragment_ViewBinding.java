/*
 * Connects SiteDiscountsFragment's list and refresh-layout fields to the views of an inflated
 * layout, and clears them in unbind.
 */
package com.welritor.club.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class SiteDiscountsFragment_ViewBinding implements Unbinder {
  private SiteDiscountsFragment target;

  @UiThread
  public SiteDiscountsFragment_ViewBinding(SiteDiscountsFragment target, View source) {
    this.target = target;

    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteDiscountsFragment target = this.target;
    // unbind works once only: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonList = null;
    target.mSwipeContainer = null;
  }
}
