/*
 * Binds the four views that every system-message row shares into MsgSystemAdapter.ViewHolder, and
 * is the base that the comment, follow and status bindings extend. The constructor resolves each
 * id in the source view and throws if one is absent or of the wrong type. unbind nulls the same
 * four fields and throws IllegalStateException once the bindings are already cleared.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.SlidingView;

public class MsgSystemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MsgSystemAdapter.ViewHolder target;

  public MsgSystemAdapter$ViewHolder_ViewBinding(MsgSystemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvMsgTime = Utils.findRequiredViewAsType(source, R.id.item_msg_system_tv_time, "field 'mTvMsgTime'", TextView.class);
    target.mViewClick = Utils.findRequiredView(source, R.id.item_msg_system_view_click, "field 'mViewClick'");
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.item_msg_system_sv_container, "field 'mSvContent'", SlidingView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.item_msg_system_tv_delete, "field 'mTvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgSystemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMsgTime = null;
    target.mViewClick = null;
    target.mSvContent = null;
    target.mTvDelete = null;
  }
}
