/*
 * Looks up, by id in the given root view, the list and parent layout that
 * GroupBuyShareBillImgActivity uses, and clears them on unbind.
 */
package com.welritor.club.group_buy.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class GroupBuyShareBillImgActivity_ViewBinding implements Unbinder {
  public GroupBuyShareBillImgActivity target;

  public GroupBuyShareBillImgActivity_ViewBinding(GroupBuyShareBillImgActivity target,
      View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type, so the layout set in
    // onCreate must contain rv_bill_list and cl_parent_view.
    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_bill_list, "field 'mRvCommonList'", RecyclerView.class);
    target.mClParent = Utils.findRequiredViewAsType(source, R.id.cl_parent_view, "field 'mClParent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    GroupBuyShareBillImgActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonList = null;
    target.mClParent = null;
  }
}
