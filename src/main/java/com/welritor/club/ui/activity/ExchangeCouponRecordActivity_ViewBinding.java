/*
 * Sets the record list and its refresh container from a source view into the activity, and Utils
 * throws with the quoted field name when either view is missing or of another class. unbind nulls
 * both fields and drops the target, and a second call throws.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class ExchangeCouponRecordActivity_ViewBinding implements Unbinder {
  public ExchangeCouponRecordActivity target;

  public ExchangeCouponRecordActivity_ViewBinding(ExchangeCouponRecordActivity target,
      View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeContainer'", VRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExchangeCouponRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSwipeContainer = null;
  }
}
