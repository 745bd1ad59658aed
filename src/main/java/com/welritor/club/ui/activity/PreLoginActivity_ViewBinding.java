/*
 * Connects PreLoginActivity's view fields to the inflated layout and clears them again. The
 * constructor looks up each of the sixteen views by id in source and assigns it to the matching
 * field on target. ButterKnife's findRequired helpers throw when a view is missing or, for the
 * typed lookups, has the wrong class, and the error message names the field. unbind nulls every
 * field it set, plus its own target, so the activity no longer holds the views; it may run only
 * once.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class PreLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  public PreLoginActivity target;

  public PreLoginActivity_ViewBinding(PreLoginActivity target, View source) {
    this.target = target;

    target.mIvLoopBg1 = Utils.findRequiredViewAsType(source, R.id.iv_loop_bg_1, "field 'mIvLoopBg1'", ImageView.class);
    target.mIvLoopBg2 = Utils.findRequiredViewAsType(source, R.id.iv_loop_bg_2, "field 'mIvLoopBg2'", ImageView.class);
    target.mIvLoopBg3 = Utils.findRequiredViewAsType(source, R.id.iv_loop_bg_3, "field 'mIvLoopBg3'", ImageView.class);
    target.mIvLoopBg4 = Utils.findRequiredViewAsType(source, R.id.iv_loop_bg_4, "field 'mIvLoopBg4'", ImageView.class);
    // The content view, the third-party description and the third-party row are fetched without a
    // type check because their fields are declared as plain View.
    target.mViewContent = Utils.findRequiredView(source, R.id.view_content, "field 'mViewContent'");
    target.mIvPreLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_pre_login_logo, "field 'mIvPreLoginLogo'", ImageView.class);
    target.mTvMobileBtn = Utils.findRequiredViewAsType(source, R.id.tv_mobile_btn, "field 'mTvMobileBtn'", TextView.class);
    target.mTvAccountLogin = Utils.findRequiredViewAsType(source, R.id.tv_account_login, "field 'mTvAccountLogin'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mLlThirdLoginDesc = Utils.findRequiredView(source, R.id.ll_third_login_desc, "field 'mLlThirdLoginDesc'");
    target.mLlThirdLogin = Utils.findRequiredView(source, R.id.ll_third_login, "field 'mLlThirdLogin'");
    target.mTvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line_1, "field 'mTvLine1'", TextView.class);
    target.mTvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line_2, "field 'mTvLine2'", TextView.class);
    target.mIvWeiXin = Utils.findRequiredViewAsType(source, R.id.iv_we_chat, "field 'mIvWeiXin'", ImageView.class);
    target.mIvQq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'mIvQq'", ImageView.class);
    target.mIvSina = Utils.findRequiredViewAsType(source, R.id.iv_sina, "field 'mIvSina'", ImageView.class);
  }

  @Override
  public void unbind() {
    PreLoginActivity target = this.target;
    // A second call finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoopBg1 = null;
    target.mIvLoopBg2 = null;
    target.mIvLoopBg3 = null;
    target.mIvLoopBg4 = null;
    target.mViewContent = null;
    target.mIvPreLoginLogo = null;
    target.mTvMobileBtn = null;
    target.mTvAccountLogin = null;
    target.mIvClose = null;
    target.mLlThirdLoginDesc = null;
    target.mLlThirdLogin = null;
    target.mTvLine1 = null;
    target.mTvLine2 = null;
    target.mIvWeiXin = null;
    target.mIvQq = null;
    target.mIvSina = null;
  }
}
