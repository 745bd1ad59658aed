/*
 * Binds MyFollowActivity's tab strip and pager with required, type-checked lookups and clears both
 * on unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyFollowActivity_ViewBinding implements Unbinder {
  public MyFollowActivity target;

  public MyFollowActivity_ViewBinding(MyFollowActivity target, View source) {
    this.target = target;

    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", SlidingTabLayout.class);
    target.mVpTabPager = Utils.findRequiredViewAsType(source, R.id.vp_tab_pager, "field 'mVpTabPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Held in a local so the fields can still be cleared after target is dropped.
    MyFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlTab = null;
    target.mVpTabPager = null;
  }
}
