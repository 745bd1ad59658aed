/*
 * Looks up five required views by ID in the given root, casts each to its declared type and stores
 * it in the matching fragment field. unbind later sets those fields back to null.
 */
package com.welritor.club.group_buy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class GroupBuyMenuFragment_ViewBinding implements Unbinder {
  public GroupBuyMenuFragment target;

  public GroupBuyMenuFragment_ViewBinding(GroupBuyMenuFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the field when a view is missing or has the
    // wrong type, so the layout must contain all five IDs.
    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    target.mBgGroupBuyMenuHeader = Utils.findRequiredViewAsType(source, R.id.bg_group_buy_menu_header, "field 'mBgGroupBuyMenuHeader'", ImageView.class);
    target.mTvGroupBuyTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_buy_title, "field 'mTvGroupBuyTitle'", TextView.class);
    target.mCvRefreshLayout = Utils.findRequiredViewAsType(source, R.id.cv_refresh_layout, "field 'mCvRefreshLayout'", CardView.class);
  }

  @Override
  public void unbind() {
    GroupBuyMenuFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonList = null;
    target.mSwipeContainer = null;
    target.mBgGroupBuyMenuHeader = null;
    target.mTvGroupBuyTitle = null;
    target.mCvRefreshLayout = null;
  }
}
