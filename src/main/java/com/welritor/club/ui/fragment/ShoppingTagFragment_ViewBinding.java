/*
 * Connects the six @BindView fields of ShoppingTagFragment to views in the inflated layout, and
 * clears them on unbind. Each lookup uses findRequiredViewAsType, which fails at once when the id
 * is missing or the view has another type. The layout must therefore contain all six ids with
 * matching view classes.
 */
package com.welritor.club.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class ShoppingTagFragment_ViewBinding implements Unbinder {
  private ShoppingTagFragment target;

  @UiThread
  public ShoppingTagFragment_ViewBinding(ShoppingTagFragment target, View source) {
    this.target = target;

    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    target.mIvWriteImg = Utils.findRequiredViewAsType(source, R.id.iv_write_shop, "field 'mIvWriteImg'", ImageView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_content, "field 'mLlEmptyView'", LinearLayout.class);
    target.mIvEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'mIvEmptyIcon'", ImageView.class);
    target.mTvEmptyDesc = Utils.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'mTvEmptyDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingTagFragment target = this.target;
    // The target is dropped on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment holding no references to the old views after
    // unbinding.
    target.mRvCommonList = null;
    target.mSwipeContainer = null;
    target.mIvWriteImg = null;
    target.mLlEmptyView = null;
    target.mIvEmptyIcon = null;
    target.mTvEmptyDesc = null;
  }
}
