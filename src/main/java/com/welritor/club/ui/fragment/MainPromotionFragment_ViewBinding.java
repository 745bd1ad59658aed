/*
 * Butter Knife binding for MainPromotionFragment. The constructor looks up the four required views
 * in the inflated source and stores them in the fragment's fields, and unbind clears those fields.
 */
package com.welritor.club.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class MainPromotionFragment_ViewBinding implements Unbinder {
  public MainPromotionFragment target;

  public MainPromotionFragment_ViewBinding(MainPromotionFragment target, View source) {
    this.target = target;

    // Butter Knife's find helpers throw if an id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    target.mViewError = Utils.findRequiredView(source, R.id.netError_tip, "field 'mViewError'");
    target.mIvError = Utils.findRequiredView(source, R.id.btn_error_retry, "field 'mIvError'");
  }

  @Override
  public void unbind() {
    MainPromotionFragment target = this.target;
    // target is cleared before the fields are, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonList = null;
    target.mSwipeContainer = null;
    target.mViewError = null;
    target.mIvError = null;
  }
}
