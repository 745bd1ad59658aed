/*
 * Fills the activity's five view fields from the inflated layout and clears them on unbind. Each
 * lookup is required, so a missing id or a wrong view type fails at bind time, and the field name
 * appears in the message.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class ShowOrderGoodsActivity_ViewBinding implements Unbinder {
  private ShowOrderGoodsActivity target;

  @UiThread
  public ShowOrderGoodsActivity_ViewBinding(ShowOrderGoodsActivity target, View source) {
    this.target = target;

    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    // This field is a plain View, so its lookup needs no type check.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    target.mTvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowOrderGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The first unbind nulls target, so a second unbind throws instead of clearing the fields
    // again.
    this.target = null;

    target.mRvCommonList = null;
    target.mSwipeContainer = null;
    target.mViewLine = null;
    target.mIvCheck = null;
    target.mTvFinish = null;
  }
}
