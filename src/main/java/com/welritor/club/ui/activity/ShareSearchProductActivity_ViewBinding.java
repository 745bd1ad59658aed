/*
 * Fills the activity's three view fields from the inflated layout and clears them again on unbind.
 * Each lookup is required, so a missing id or a wrong view type fails at bind time, and the field
 * name appears in the message.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class ShareSearchProductActivity_ViewBinding implements Unbinder {
  private ShareSearchProductActivity target;

  @UiThread
  public ShareSearchProductActivity_ViewBinding(ShareSearchProductActivity target, View source) {
    this.target = target;

    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    target.mTvPagePrompt = Utils.findRequiredViewAsType(source, R.id.tv_page_prompt, "field 'mTvPagePrompt'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareSearchProductActivity target = this.target;
    // The first unbind nulls target, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonList = null;
    target.mSwipeContainer = null;
    target.mTvPagePrompt = null;
  }
}
