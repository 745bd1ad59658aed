/*
 * Looks up the refresh layout and auto-loading list of a SearchSaleFragment in the given view tree
 * and stores them in its fields. Unbind clears those fields again.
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

public class SearchSaleFragment_ViewBinding implements Unbinder {
  private SearchSaleFragment target;

  @UiThread
  public SearchSaleFragment_ViewBinding(SearchSaleFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type.
    target.mVrRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mVrRefresh'", VRefreshLayout.class);
    target.mArRecycle = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mArRecycle'", AutoLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSaleFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVrRefresh = null;
    target.mArRecycle = null;
  }
}
