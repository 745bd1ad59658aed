/*
 * Binds the list and refresh container from a FoundExperienceTabFragment layout into its fields.
 * unbind nulls them again, and a second unbind throws because the first one clears the target
 * reference.
 */
package com.welritor.club.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class FoundExperienceTabFragment_ViewBinding implements Unbinder {
  public FoundExperienceTabFragment target;

  public FoundExperienceTabFragment_ViewBinding(FoundExperienceTabFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view found has another type.
    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FoundExperienceTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonList = null;
    target.mSwipeContainer = null;
  }
}
