/*
 * Fills the activity's nine bound view fields from the given root view, and each lookup fails if
 * its id is missing or the view has the wrong type. unbind nulls those same fields and drops the
 * target. A second call to unbind throws, since the target is already cleared.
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

public class OtherPageActivity_ViewBinding implements Unbinder {
  public OtherPageActivity target;

  public OtherPageActivity_ViewBinding(OtherPageActivity target, View source) {
    this.target = target;

    // mLayerTitle is declared as a plain View, so no type check is needed and the untyped lookup
    // is used.
    target.mLayerTitle = Utils.findRequiredView(source, R.id.layer_title, "field 'mLayerTitle'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mTvFollowTitle = Utils.findRequiredViewAsType(source, R.id.tv_follow_title, "field 'mTvFollowTitle'", ImageView.class);
    target.mIvHeaderSmall = Utils.findRequiredViewAsType(source, R.id.iv_header_small, "field 'mIvHeaderSmall'", ImageView.class);
    target.mTvUsernameTitle = Utils.findRequiredViewAsType(source, R.id.tv_username_title, "field 'mTvUsernameTitle'", TextView.class);
    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OtherPageActivity target = this.target;
    // The target is cleared before the fields, so the binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayerTitle = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mIvShare = null;
    target.mTvFollowTitle = null;
    target.mIvHeaderSmall = null;
    target.mTvUsernameTitle = null;
    target.mRvCommonList = null;
    target.mSwipeContainer = null;
  }
}
