/*
 * Binds the comment row's views into a MsgSystemAdapter.CommentViewHolder and later releases them.
 * The superclass constructor binds the shared time, click, sliding and delete views first. This
 * constructor then resolves seven row-specific views by id in the same source view, and a missing
 * or wrongly typed view throws with the field name in its message. unbind nulls these seven fields
 * and then lets the superclass null the shared ones.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welritor.club.R;

public class MsgSystemAdapter$CommentViewHolder_ViewBinding extends MsgSystemAdapter$ViewHolder_ViewBinding {
  /**
   * Kept apart from the superclass's target so that a second unbind throws here before any field
   * is touched.
   */
  public MsgSystemAdapter.CommentViewHolder commentTarget;

  public MsgSystemAdapter$CommentViewHolder_ViewBinding(MsgSystemAdapter.CommentViewHolder target,
      View source) {
    super(target, source);

    this.commentTarget = target;

    target.mIvUserHeader = Utils.findRequiredViewAsType(source, R.id.item_msg_comment_iv_user_header, "field 'mIvUserHeader'", ImageView.class);
    target.mViewComment = Utils.findRequiredView(source, R.id.item_msg_comment_view_comment, "field 'mViewComment'");
    target.mTvMsgComment = Utils.findRequiredViewAsType(source, R.id.item_msg_comment_tv_comment, "field 'mTvMsgComment'", TextView.class);
    target.mIvReplyArrow = Utils.findRequiredViewAsType(source, R.id.item_msg_comment_iv_reply_arrow, "field 'mIvReplyArrow'", ImageView.class);
    target.mTvMsgReply = Utils.findRequiredViewAsType(source, R.id.item_msg_comment_tv_reply, "field 'mTvMsgReply'", TextView.class);
    target.mViewSpace = Utils.findRequiredView(source, R.id.item_msg_comment_view_space, "field 'mViewSpace'");
    target.mIvMsgOrderPhoto = Utils.findRequiredViewAsType(source, R.id.item_msg_comment_iv_order_photo, "field 'mIvMsgOrderPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    MsgSystemAdapter.CommentViewHolder target = commentTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    commentTarget = null;

    target.mIvUserHeader = null;
    target.mViewComment = null;
    target.mTvMsgComment = null;
    target.mIvReplyArrow = null;
    target.mTvMsgReply = null;
    target.mViewSpace = null;
    target.mIvMsgOrderPhoto = null;

    super.unbind();
  }
}
