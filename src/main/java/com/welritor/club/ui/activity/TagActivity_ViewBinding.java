/*
 * Binds TagActivity's tab strip, pager and empty view fields to views found by id in an inflated
 * layout, and unbind sets them back to null. Each lookup is required and type-checked, so a
 * missing or differently typed view fails at binding time.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.EmptyView;
import com.flyco.tablayout.SlidingTabLayout;

public class TagActivity_ViewBinding implements Unbinder {
  public TagActivity target;

  public TagActivity_ViewBinding(TagActivity target, View source) {
    this.target = target;

    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", SlidingTabLayout.class);
    target.mVpTabPager = Utils.findRequiredViewAsType(source, R.id.vp_tab_pager, "field 'mVpTabPager'", ViewPager.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    TagActivity target = this.target;
    // Only one unbind is allowed; target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlTab = null;
    target.mVpTabPager = null;
    target.mEmptyView = null;
  }
}
