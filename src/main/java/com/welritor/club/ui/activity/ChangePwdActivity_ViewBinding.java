/*
 * Fills ChangePwdActivity's view fields from a source view by resource id and clears them again on
 * unbind. The constructor looks up each view with ButterKnife's required-view helpers, which fail
 * with the quoted field description if an id is missing or the view has the wrong type. unbind
 * reverses the constructor and may run only once per binding object.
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

public class ChangePwdActivity_ViewBinding implements Unbinder {

  /**
   * Holds the activity until unbind sets it to null, which is how a second unbind is detected.
   */
  public ChangePwdActivity target;

  public ChangePwdActivity_ViewBinding(
      ChangePwdActivity target, View source) {
    this.target = target;

    // Each id must exist in the source hierarchy with a matching type; if edt_code were not a
    // CleanableEditText, the type check fails and binding throws with a message naming field
    // 'mEdtCode'.
    target.mClCode = Utils
        .findRequiredViewAsType(source, R.id.cl_code, "field 'mClCode'",
            ConstraintLayout.class);
    target.mClPwd1 = Utils
        .findRequiredViewAsType(source, R.id.cl_password1, "field 'mClPwd1'",
            ConstraintLayout.class);
    target.mClPwd2 = Utils
        .findRequiredViewAsType(source, R.id.cl_password2, "field 'mClPwd2'",
            ConstraintLayout.class);
    target.mTvChangePwdTip = Utils
        .findRequiredViewAsType(source, R.id.tv_change_password_tip, "field 'mTvChangePwdTip'",
            TextView.class);
    target.mTvPhone = Utils
        .findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'",
            TextView.class);
    target.mEdtCode = Utils
        .findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'",
            CleanableEditText.class);
    target.mIvCode = Utils
        .findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'",
            ImageView.class);
    target.mTvGetCode = Utils
        .findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'",
            TextView.class);
    // The divider lines are declared as plain View, so findRequiredView is enough and no type
    // check is needed.
    target.mViewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
    target.mTvSmsTip = Utils
        .findRequiredViewAsType(source, R.id.tv_sms_tip, "field 'mTvSmsTip'",
            TextView.class);
    target.mEdtPassword1 = Utils
        .findRequiredViewAsType(source, R.id.edt_password1, "field 'mEdtPassword1'",
            CleanableEditText.class);
    target.mIvPassword1 = Utils
        .findRequiredViewAsType(source, R.id.iv_password1, "field 'mIvPassword1'",
            ImageView.class);
    target.mIvShowPassword1 = Utils
        .findRequiredViewAsType(source, R.id.iv_show_password_1, "field 'mIvShowPassword1'",
            ImageView.class);
    target.mViewLine3 = Utils.findRequiredView(source, R.id.view_line3, "field 'mViewLine3'");
    target.mEdtPassword2 = Utils
        .findRequiredViewAsType(source, R.id.edt_password2, "field 'mEdtPassword2'",
            CleanableEditText.class);
    target.mIvPassword2 = Utils
        .findRequiredViewAsType(source, R.id.iv_password2, "field 'mIvPassword2'",
            ImageView.class);
    target.mIvShowPassword2 = Utils
        .findRequiredViewAsType(source, R.id.iv_show_password_2, "field 'mIvShowPassword2'",
            ImageView.class);
    target.mViewLine4 = Utils.findRequiredView(source, R.id.view_line4, "field 'mViewLine4'");
    target.mBtnFinish = Utils
        .findRequiredViewAsType(source, R.id.btn_finish, "field 'mBtnFinish'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second unbind finds target already null and throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first and the local copy is used below, so the binding counts as
    // released before the view fields are nulled.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; any later use of
    // them, for example in onClick, would meet null.
    target.mClCode = null;
    target.mClPwd1 = null;
    target.mClPwd2 = null;
    target.mTvChangePwdTip = null;
    target.mTvPhone = null;
    target.mEdtCode = null;
    target.mIvCode = null;
    target.mTvGetCode = null;
    target.mViewLine2 = null;
    target.mTvSmsTip = null;
    target.mEdtPassword1 = null;
    target.mIvPassword1 = null;
    target.mIvShowPassword1 = null;
    target.mViewLine3 = null;
    target.mEdtPassword2 = null;
    target.mIvPassword2 = null;
    target.mIvShowPassword2 = null;
    target.mViewLine4 = null;
    target.mBtnFinish = null;
  }
}
