/*
 * Binds a ListBuyExpCommentActivity's views to its fields through ButterKnife. The constructor
 * finds each view by id inside source and stores it on the target. unbind nulls the same fields
 * and forgets the target, so it works once. A second call throws.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class ListBuyExpCommentActivity_ViewBinding implements Unbinder {
  public ListBuyExpCommentActivity target;

  public ListBuyExpCommentActivity_ViewBinding(ListBuyExpCommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and its
    // error names the field given in the string.
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mViewShowInput = Utils.findRequiredView(source, R.id.view_show_input_comment, "field 'mViewShowInput'");
  }

  @Override
  public void unbind() {
    ListBuyExpCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeContainer = null;
    target.mRvCommonList = null;
    target.mViewShowInput = null;
  }
}
