/*
 * Binds the status row's views into a MsgSystemAdapter.StatusViewHolder and later releases them.
 * Construction runs the superclass lookups for the shared time, click, sliding and delete views,
 * then resolves six more views by id; a missing or wrongly typed view throws with the field name
 * in its message. unbind reverses this by nulling the six fields and then letting the superclass
 * null the shared four.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welritor.club.R;

public class MsgSystemAdapter$StatusViewHolder_ViewBinding extends MsgSystemAdapter$ViewHolder_ViewBinding {
  public MsgSystemAdapter.StatusViewHolder statusTarget;

  public MsgSystemAdapter$StatusViewHolder_ViewBinding(MsgSystemAdapter.StatusViewHolder target,
      View source) {
    super(target, source);

    this.statusTarget = target;

    target.mTvMsgTitle = Utils.findRequiredViewAsType(source, R.id.item_msg_top_tv_msg_title, "field 'mTvMsgTitle'", TextView.class);
    target.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.item_msg_top_tv_msg_content, "field 'mTvMsgContent'", TextView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.item_msg_top_iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mViewDivider = Utils.findRequiredView(source, R.id.item_msg_top_view_divider, "field 'mViewDivider'");
    target.mViewMsgBottom = Utils.findRequiredView(source, R.id.item_msg_top_view_bottom, "field 'mViewMsgBottom'");
    target.mIvArrowRight = Utils.findRequiredViewAsType(source, R.id.item_msg_top_iv_arrow_right, "field 'mIvArrowRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    MsgSystemAdapter.StatusViewHolder target = statusTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind stops at the check above instead of clearing
    // again.
    statusTarget = null;

    target.mTvMsgTitle = null;
    target.mTvMsgContent = null;
    target.mIvPhoto = null;
    target.mViewDivider = null;
    target.mViewMsgBottom = null;
    target.mIvArrowRight = null;

    super.unbind();
  }
}
