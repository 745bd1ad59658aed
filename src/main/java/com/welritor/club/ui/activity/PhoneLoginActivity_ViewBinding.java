/*
 * Looks up each view field of a PhoneLoginActivity inside a given root view and later clears them
 * again. The constructor assigns twenty fields by id, casting most of them to their declared
 * widget type. unbind sets every one back to null and drops the target, so the activity no longer
 * holds its views. unbind may run only once per binding instance.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.dravirel.ui.widget.CleanableEditText;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  public PhoneLoginActivity target;

  /**
   * Each lookup throws an exception naming the field when its id is missing from source, so source
   * must contain all twenty ids. The typed lookups also fail when the view found is of another
   * class. The four fields bound with findRequiredView keep the plain View type and skip that
   * cast.
   */
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target, View source) {
    this.target = target;

    target.mClPhone = Utils.findRequiredViewAsType(source, R.id.cl_phone, "field 'mClPhone'", ConstraintLayout.class);
    target.mClCode = Utils.findRequiredViewAsType(source, R.id.cl_code, "field 'mClCode'", ConstraintLayout.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", CleanableEditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", CleanableEditText.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    target.mTvSmsTip = Utils.findRequiredViewAsType(source, R.id.tv_sms_tip, "field 'mTvSmsTip'", TextView.class);
    target.mTvAccountLogin = Utils.findRequiredViewAsType(source, R.id.tv_account_login, "field 'mTvAccountLogin'", TextView.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    // These four are left as plain View because the activity only needs them as View, for example
    // to show or hide them, not as a specific widget.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
    target.mLlThirdLoginDesc = Utils.findRequiredView(source, R.id.ll_third_login_desc, "field 'mLlThirdLoginDesc'");
    target.mLlThirdLogin = Utils.findRequiredView(source, R.id.ll_third_login, "field 'mLlThirdLogin'");
    target.mTvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'mTvLine1'", TextView.class);
    target.mTvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'mTvLine2'", TextView.class);
    target.mIvWeiXin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'mIvWeiXin'", ImageView.class);
    target.mIvQq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'mIvQq'", ImageView.class);
    target.mIvSina = Utils.findRequiredViewAsType(source, R.id.iv_sina, "field 'mIvSina'", ImageView.class);
    target.mTvLoginMsg = Utils.findRequiredViewAsType(source, R.id.tv_login_msg, "field 'mTvLoginMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field nulled before the views are cleared. A
    // second call then sees null and throws instead of running twice.
    PhoneLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClPhone = null;
    target.mClCode = null;
    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.mIvPhone = null;
    target.mTvGetCode = null;
    target.mIvCode = null;
    target.mTvSmsTip = null;
    target.mTvAccountLogin = null;
    target.mBtnLogin = null;
    target.mViewLine = null;
    target.mViewLine2 = null;
    target.mLlThirdLoginDesc = null;
    target.mLlThirdLogin = null;
    target.mTvLine1 = null;
    target.mTvLine2 = null;
    target.mIvWeiXin = null;
    target.mIvQq = null;
    target.mIvSina = null;
    target.mTvLoginMsg = null;
  }
}
