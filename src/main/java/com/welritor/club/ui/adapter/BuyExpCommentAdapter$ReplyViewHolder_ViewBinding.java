/*
 * Extends the plain comment binding with the two reply-only views. The constructor lets the parent
 * bind the nine shared fields first, then binds the reply text and arrow. unbind clears the reply
 * fields and then hands over to the parent, which keeps its own target reference and runs its own
 * already-cleared check.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welritor.club.R;

public class BuyExpCommentAdapter$ReplyViewHolder_ViewBinding extends BuyExpCommentAdapter$NormalViewHolder_ViewBinding {
  public BuyExpCommentAdapter.ReplyViewHolder target;

  public BuyExpCommentAdapter$ReplyViewHolder_ViewBinding(BuyExpCommentAdapter.ReplyViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTvReply = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply, "field 'mTvReply'", TextView.class);
    target.mIvReplyArrow = Utils.findRequiredViewAsType(source, R.id.iv_comment_reply_arrow, "field 'mIvReplyArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    BuyExpCommentAdapter.ReplyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReply = null;
    target.mIvReplyArrow = null;

    super.unbind();
  }
}
