/*
 * Connects each view field of SettingActivity to the view with the matching id inside source, and
 * releases those references again. The constructor does every lookup at once through ButterKnife's
 * findRequiredViewAsType. That call throws an exception naming the field when an id is missing or
 * the view has another type, so a layout change that drops or retypes one of these views fails
 * here at bind time. unbind clears the target first and then every field, so a second call throws
 * instead of clearing again.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.dravirel.ui.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is what marks the bindings as cleared.
   */
  public SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id alone; the quoted field name is used only in the error
    // message.
    target.mRlPush = Utils.findRequiredViewAsType(source, R.id.rl_push, "field 'mRlPush'", RelativeLayout.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mIvPushArrow = Utils.findRequiredViewAsType(source, R.id.iv_push_arrow, "field 'mIvPushArrow'", ImageView.class);
    target.mRlFloat = Utils.findRequiredViewAsType(source, R.id.rl_float, "field 'mRlFloat'", RelativeLayout.class);
    target.mSbView = Utils.findRequiredViewAsType(source, R.id.sb_view, "field 'mSbView'", SwitchButton.class);
    target.mRlMyInfo = Utils.findRequiredViewAsType(source, R.id.rl_my_info, "field 'mRlMyInfo'", RelativeLayout.class);
    target.mIvMyInfoArrow = Utils.findRequiredViewAsType(source, R.id.iv_my_info_arrow, "field 'mIvMyInfoArrow'", ImageView.class);
    target.mRlAccountSecurity = Utils.findRequiredViewAsType(source, R.id.rl_account_security, "field 'mRlAccountSecurity'", RelativeLayout.class);
    target.mIvAccountSecurityArrow = Utils.findRequiredViewAsType(source, R.id.iv_account_security_arrow, "field 'mIvAccountSecurityArrow'", ImageView.class);
    target.mRlBindOtherAccount = Utils.findRequiredViewAsType(source, R.id.rl_bind_other_account, "field 'mRlBindOtherAccount'", RelativeLayout.class);
    target.mIvBindOtherAccountArrow = Utils.findRequiredViewAsType(source, R.id.iv_bind_other_account_arrow, "field 'mIvBindOtherAccountArrow'", ImageView.class);
    target.mIvFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'mIvFeedback'", ImageView.class);
    target.mRlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'mRlFeedback'", RelativeLayout.class);
    target.mRlClearCache = Utils.findRequiredViewAsType(source, R.id.rl_clear_cache, "field 'mRlClearCache'", RelativeLayout.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    target.mIvAboutUsArrow = Utils.findRequiredViewAsType(source, R.id.iv_about_us_arrow, "field 'mIvAboutUsArrow'", ImageView.class);
    target.mRlAboutUs = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'mRlAboutUs'", RelativeLayout.class);
    target.mTvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'mTvNew'", TextView.class);
    // Every field added to SettingActivity with @BindView needs a line here and a matching null
    // line in unbind.
    target.mBtnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'mBtnLogout'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Unbinding twice is treated as misuse and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views of its layout.
    target.mRlPush = null;
    target.mTvTip = null;
    target.mIvPushArrow = null;
    target.mRlFloat = null;
    target.mSbView = null;
    target.mRlMyInfo = null;
    target.mIvMyInfoArrow = null;
    target.mRlAccountSecurity = null;
    target.mIvAccountSecurityArrow = null;
    target.mRlBindOtherAccount = null;
    target.mIvBindOtherAccountArrow = null;
    target.mIvFeedback = null;
    target.mRlFeedback = null;
    target.mRlClearCache = null;
    target.mTvCacheSize = null;
    target.mIvAboutUsArrow = null;
    target.mRlAboutUs = null;
    target.mTvNew = null;
    target.mBtnLogout = null;
  }
}
