/*
 * Connects SiteIntroduceActivity's eight view fields to views in an inflated layout and
 * disconnects them again. The constructor looks each view up by id, using the type-checked lookup
 * for the ImageView, TextView and ProgressBar fields, and unbind sets the same fields back to
 * null.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class SiteIntroduceActivity_ViewBinding implements Unbinder {
  public SiteIntroduceActivity target;

  public SiteIntroduceActivity_ViewBinding(SiteIntroduceActivity target, View source) {
    this.target = target;

    // A required lookup: if the id is missing from source, ButterKnife throws an error naming the
    // field, so the layout and these fields must stay in step.
    target.mLlLogo = Utils.findRequiredView(source, R.id.ll_logo, "field 'mLlLogo'");
    target.mIvAcIcon = Utils.findRequiredViewAsType(source, R.id.iv_ac_icon, "field 'mIvAcIcon'", ImageView.class);
    target.mIvJumpIcon = Utils.findRequiredViewAsType(source, R.id.iv_jump_icon, "field 'mIvJumpIcon'", ImageView.class);
    target.mIvSiteLogo = Utils.findRequiredViewAsType(source, R.id.iv_site_logo, "field 'mIvSiteLogo'", ImageView.class);
    target.mTvJumpInfo = Utils.findRequiredViewAsType(source, R.id.tv_jump_info, "field 'mTvJumpInfo'", TextView.class);
    target.mViewDivider1 = Utils.findRequiredView(source, R.id.view_divider_1, "field 'mViewDivider1'");
    target.mTvSiteInfo = Utils.findRequiredViewAsType(source, R.id.tv_site_info, "field 'mTvSiteInfo'", TextView.class);
    target.mPbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'mPbWeb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SiteIntroduceActivity target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLogo = null;
    target.mIvAcIcon = null;
    target.mIvJumpIcon = null;
    target.mIvSiteLogo = null;
    target.mTvJumpInfo = null;
    target.mViewDivider1 = null;
    target.mTvSiteInfo = null;
    target.mPbWeb = null;
  }
}
