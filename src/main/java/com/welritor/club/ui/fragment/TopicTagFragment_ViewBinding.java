/*
 * Binds the list and refresh layout fields of TopicTagFragment from the inflated layout, failing
 * at once on a missing or mistyped view. Unbind nulls those fields again.
 */
package com.welritor.club.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class TopicTagFragment_ViewBinding implements Unbinder {
  private TopicTagFragment target;

  @UiThread
  public TopicTagFragment_ViewBinding(TopicTagFragment target, View source) {
    this.target = target;

    // Both ids must exist in the layout the fragment inflates.
    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicTagFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonList = null;
    target.mSwipeContainer = null;
  }
}
