/*
 * Butter Knife binding for SearchTabResultActivity: the constructor finds the tab layout and pager
 * in the source view and assigns them to the target's fields, and unbind clears those fields and
 * its own target reference, throwing IllegalStateException on a second call.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welritor.club.R;

public class SearchTabResultActivity_ViewBinding implements Unbinder {
  public SearchTabResultActivity target;

  public SearchTabResultActivity_ViewBinding(SearchTabResultActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchTabResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mVpPager = null;
  }
}
