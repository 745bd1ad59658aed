/*
 * Binds MyEmpiricValueActivity's seven view fields to views found by id in the given root view,
 * and clears all of them on unbind. Each lookup is required, so a missing id, or a view of the
 * wrong type for the typed lookups, fails while the binding is built, before the activity touches
 * its views.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class MyEmpiricValueActivity_ViewBinding implements Unbinder {
  public MyEmpiricValueActivity target;

  public MyEmpiricValueActivity_ViewBinding(MyEmpiricValueActivity target, View source) {
    this.target = target;

    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    target.mTvExpiration = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'mTvExpiration'", TextView.class);
    target.mTvExpirationValue = Utils.findRequiredViewAsType(source, R.id.tv_experience_value, "field 'mTvExpirationValue'", TextView.class);
    // Only this lookup skips the type check, since the field is declared as a plain View.
    target.mViewDivider1 = Utils.findRequiredView(source, R.id.view_divider_1, "field 'mViewDivider1'");
    target.mIvLevelArrow = Utils.findRequiredViewAsType(source, R.id.iv_level_arrow, "field 'mIvLevelArrow'", ImageView.class);
    target.mTvLevelToast = Utils.findRequiredViewAsType(source, R.id.tv_level_toast, "field 'mTvLevelToast'", TextView.class);
  }

  @Override
  public void unbind() {
    MyEmpiricValueActivity target = this.target;
    // Unbinding twice throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonList = null;
    target.mSwipeContainer = null;
    target.mTvExpiration = null;
    target.mTvExpirationValue = null;
    target.mViewDivider1 = null;
    target.mIvLevelArrow = null;
    target.mTvLevelToast = null;
  }
}
