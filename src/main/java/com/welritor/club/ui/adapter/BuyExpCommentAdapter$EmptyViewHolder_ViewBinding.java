/*
 * Looks up the three views of the empty-comment placeholder holder by id in its inflated layout
 * and stores them in the holder's fields. The header is checked against ImageView, and any missing
 * id makes Utils.findRequiredView throw. unbind later clears the same fields and may run only once
 * per binding.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class BuyExpCommentAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  public BuyExpCommentAdapter.EmptyViewHolder target;

  public BuyExpCommentAdapter$EmptyViewHolder_ViewBinding(BuyExpCommentAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.mViewCommentEmptyRoot = Utils.findRequiredView(source, R.id.view_comment_empty_root, "field 'mViewCommentEmptyRoot'");
    target.mViewEmptyHeader = Utils.findRequiredViewAsType(source, R.id.view_empty_header, "field 'mViewEmptyHeader'", ImageView.class);
    target.mViewEmptyText = Utils.findRequiredView(source, R.id.view_empty_text, "field 'mViewEmptyText'");
  }

  @Override
  public void unbind() {
    BuyExpCommentAdapter.EmptyViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewCommentEmptyRoot = null;
    target.mViewEmptyHeader = null;
    target.mViewEmptyText = null;
  }
}
