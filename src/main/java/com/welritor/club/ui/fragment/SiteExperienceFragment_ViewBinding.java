/*
 * Finds the fragment's list and refresh layout in the inflated view by id and type, and clears
 * both fields on unbind.
 */
package com.welritor.club.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class SiteExperienceFragment_ViewBinding implements Unbinder {
  public SiteExperienceFragment target;

  public SiteExperienceFragment_ViewBinding(SiteExperienceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has another type.
    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.vrefresh_layout, "field 'mSwipeContainer'", VRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SiteExperienceFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonList = null;
    target.mSwipeContainer = null;
  }
}
