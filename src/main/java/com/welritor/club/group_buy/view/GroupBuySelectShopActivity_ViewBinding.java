/*
 * Connects the activity's @BindView fields to the views with matching ids inside the source view
 * and makes the activity the click listener of the four sort and filter tabs. unbind() later
 * clears all of these fields. It runs when ButterKnife.bind(this) is called in initVariable.
 */
package com.welritor.club.group_buy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class GroupBuySelectShopActivity_ViewBinding implements Unbinder {
  private GroupBuySelectShopActivity target;

  public GroupBuySelectShopActivity_ViewBinding(GroupBuySelectShopActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type, and the
    // quoted field name appears in that error.
    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_commonList, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    target.mTvSortDefault = Utils.findRequiredViewAsType(source, R.id.tv_sort_default, "field 'mTvSortDefault'", TextView.class);
    target.mTvSortSale = Utils.findRequiredViewAsType(source, R.id.tv_sort_sale, "field 'mTvSortSale'", TextView.class);
    target.mClSortPrice = Utils.findRequiredViewAsType(source, R.id.cl_sort_price, "field 'mClSortPrice'", ConstraintLayout.class);
    target.mTvSortPrice = Utils.findRequiredViewAsType(source, R.id.tv_sort_price, "field 'mTvSortPrice'", TextView.class);
    target.mIvSortPrice = Utils.findRequiredViewAsType(source, R.id.iv_sort_price, "field 'mIvSortPrice'", ImageView.class);
    target.mTvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'mTvWarehouse'", TextView.class);
    // The two divider lines are plain Views, so no type check is needed.
    target.mViewLine1 = Utils.findRequiredView(source, R.id.viewLine1, "field 'mViewLine1'");
    target.mClSearchTip = Utils.findRequiredViewAsType(source, R.id.cl_searchTip, "field 'mClSearchTip'", ConstraintLayout.class);
    target.mIvSearchTip = Utils.findRequiredViewAsType(source, R.id.iv_searchTip, "field 'mIvSearchTip'", ImageView.class);
    target.mTvSearchTip = Utils.findRequiredViewAsType(source, R.id.tv_searchTip, "field 'mTvSearchTip'", TextView.class);
    target.mViewLine2 = Utils.findRequiredView(source, R.id.viewLine2, "field 'mViewLine2'");
    // the taps the screen handles in onClick
    target.mTvSortDefault.setOnClickListener(target);
    target.mTvSortSale.setOnClickListener(target);
    target.mClSortPrice.setOnClickListener(target);
    target.mTvWarehouse.setOnClickListener(target);
  }

  /**
   * target is cleared before the fields are nulled, so a second call throws IllegalStateException
   * and the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    GroupBuySelectShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonList = null;
    target.mSwipeContainer = null;
    target.mTvSortDefault = null;
    target.mTvSortSale = null;
    target.mClSortPrice = null;
    target.mTvSortPrice = null;
    target.mIvSortPrice = null;
    target.mTvWarehouse = null;
    target.mViewLine1 = null;
    target.mClSearchTip = null;
    target.mIvSearchTip = null;
    target.mTvSearchTip = null;
    target.mViewLine2 = null;
  }
}
