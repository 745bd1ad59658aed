/*
 * Binds the four views that every row shares into a MsgAssetAdapter.ViewHolder and clears them on
 * unbind: the time text, the click area, the sliding container and the delete button. Each
 * row-type binding calls this constructor first and calls this unbind last.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.SlidingView;

public class MsgAssetAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  public MsgAssetAdapter.ViewHolder viewHolder;

  @UiThread
  public MsgAssetAdapter$ViewHolder_ViewBinding(MsgAssetAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;

    viewHolder.mTvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'mTvMsgTime'", TextView.class);
    viewHolder.mViewClick = Utils.findRequiredView(source, R.id.view_click, "field 'mViewClick'");
    // Cast to SlidingView so the adapter can register itself as the row's sliding listener.
    viewHolder.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", SlidingView.class);
    viewHolder.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgAssetAdapter.ViewHolder viewHolder = this.viewHolder;
    // Rejects a second unbind.
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    viewHolder.mTvMsgTime = null;
    viewHolder.mViewClick = null;
    viewHolder.mSvContent = null;
    viewHolder.mTvDelete = null;
  }
}
