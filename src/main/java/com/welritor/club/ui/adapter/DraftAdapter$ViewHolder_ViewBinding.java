/*
 * Fills the fields of a DraftAdapter.ViewHolder with the views of its item layout, and clears them
 * again later. The constructor looks up each required view by id in the source view. unbind nulls
 * the holder's fields and may run only once per binding.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class DraftAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  public DraftAdapter.ViewHolder target;

  public DraftAdapter$ViewHolder_ViewBinding(DraftAdapter.ViewHolder target, View source) {
    this.target = target;

    // A required lookup throws if the id is not found under source, and the quoted field name is
    // used in that error message.
    target.mViewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'mViewRoot'");
    target.mIvDraft = Utils.findRequiredViewAsType(source, R.id.iv_draft, "field 'mIvDraft'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    DraftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, so a second call fails the check above
    // instead of quietly running again.
    this.target = null;

    target.mViewRoot = null;
    target.mIvDraft = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvTime = null;
    target.mIvDelete = null;
  }
}
