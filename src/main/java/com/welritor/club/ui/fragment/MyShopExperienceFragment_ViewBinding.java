/*
 * Connects the three @BindView fields of MyShopExperienceFragment to views found by id in an
 * inflated layout, and clears them again. The constructor fails at once if any id is missing or
 * has the wrong view type. unbind nulls the fields and the target, so a second call throws.
 */
package com.welritor.club.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class MyShopExperienceFragment_ViewBinding implements Unbinder {
  private MyShopExperienceFragment target;

  @UiThread
  public MyShopExperienceFragment_ViewBinding(MyShopExperienceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the view is absent or of
    // another class.
    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    target.mIvWrite = Utils.findRequiredViewAsType(source, R.id.iv_write, "field 'mIvWrite'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopExperienceFragment target = this.target;
    // The target is cleared on the first unbind, so this check turns a repeated unbind into an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonList = null;
    target.mSwipeContainer = null;
    target.mIvWrite = null;
  }
}
