/*
 * Wires SearchGoodFragment's refresh container and auto-loading list to views looked up by id in
 * an inflated layout. On unbind it nulls both fields again, so the fragment keeps no references to
 * those views after teardown.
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

public class SearchGoodFragment_ViewBinding implements Unbinder {
  private SearchGoodFragment target;

  @UiThread
  public SearchGoodFragment_ViewBinding(SearchGoodFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails with an error naming the field if the id is missing or
    // the view has another type.
    target.mVrRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mVrRefresh'", VRefreshLayout.class);
    target.mArRecycle = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mArRecycle'", AutoLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodFragment target = this.target;
    // The target is cleared after the first unbind, so a second call throws instead of silently
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVrRefresh = null;
    target.mArRecycle = null;
  }
}
