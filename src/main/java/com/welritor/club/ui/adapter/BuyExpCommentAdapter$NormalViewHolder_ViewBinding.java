/*
 * Fills the nine view fields of a plain comment row holder by id, checking the ImageView and
 * TextView fields against their types, and clears the same fields on unbind. The reply row binding
 * extends this class and calls this constructor first. Reply rows are inflated from the same
 * exp_comments_item layout as plain rows, so every id looked up here must also exist in that
 * layout for reply rows to bind.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class BuyExpCommentAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  public BuyExpCommentAdapter.NormalViewHolder target;

  public BuyExpCommentAdapter$NormalViewHolder_ViewBinding(BuyExpCommentAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.mCommentRoot = Utils.findRequiredView(source, R.id.comment_root, "field 'mCommentRoot'");
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_comment_header, "field 'mIvHeader'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'mTvName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'mTvDate'", TextView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mIvCommentLike = Utils.findRequiredViewAsType(source, R.id.iv_comment_like, "field 'mIvCommentLike'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvContent'", TextView.class);
    // mTvSpace and mDividerView are looked up as plain views with no type check, so any view kind
    // at these ids is accepted.
    target.mTvSpace = Utils.findRequiredView(source, R.id.tv_space, "field 'mTvSpace'");
    target.mDividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'mDividerView'");
  }

  @Override
  public void unbind() {
    BuyExpCommentAdapter.NormalViewHolder target = this.target;
    // Nulling target before clearing the fields makes any later unbind call fail at the check
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentRoot = null;
    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mTvLikeNum = null;
    target.mIvCommentLike = null;
    target.mTvContent = null;
    target.mTvSpace = null;
    target.mDividerView = null;
  }
}
