/*
 * Ties MyExperienceActivity's list, refresh, expiration and level views to its layout by resource
 * id, then releases them in unbind. Each lookup searches only the source view. unbind may run only
 * once and clears exactly the seven fields the constructor sets.
 */
package com.welritor.club.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class MyExperienceActivity_ViewBinding implements Unbinder {
  private MyExperienceActivity activity;

  @UiThread
  public MyExperienceActivity_ViewBinding(MyExperienceActivity activity, View source) {
    this.activity = activity;

    // The list and refresh container must be these widget classes, or the cast inside
    // findRequiredViewAsType fails when binding.
    activity.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    activity.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    activity.mTvExpiration = Utils.findRequiredViewAsType(source, R.id.tv_expiration, "field 'mTvExpiration'", TextView.class);
    activity.mTvExpirationValue = Utils.findRequiredViewAsType(source, R.id.tv_expiration_value, "field 'mTvExpirationValue'", TextView.class);
    // A plain lookup with no class check, so any View type satisfies it.
    activity.mViewDivider1 = Utils.findRequiredView(source, R.id.view_divider_1, "field 'mViewDivider1'");
    activity.mIvLevelArrow = Utils.findRequiredViewAsType(source, R.id.iv_level_arrow, "field 'mIvLevelArrow'", ImageView.class);
    activity.mTvLevelToast = Utils.findRequiredViewAsType(source, R.id.tv_level_toast, "field 'mTvLevelToast'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this method so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyExperienceActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the binding drop its activity reference first and still reach the fields
    // below.
    this.activity = null;

    activity.mRvCommonList = null;
    activity.mSwipeContainer = null;
    activity.mTvExpiration = null;
    activity.mTvExpirationValue = null;
    activity.mViewDivider1 = null;
    activity.mIvLevelArrow = null;
    activity.mTvLevelToast = null;
  }
}
