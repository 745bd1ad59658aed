/*
 * Copies the login screen's views from a layout into the fields of an AccountLoginActivity and
 * later clears them again. The constructor does all lookups at once, and unbind undoes them. Each
 * binding object serves one activity and can be unbound only once.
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

public class AccountLoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. Null marks the binding as already cleared, and
   * unbind checks it for that reason.
   */
  public AccountLoginActivity target;

  /**
   * Each required lookup searches source for the id and casts the view to the field's type.
   * ButterKnife throws if a view is missing, and the quoted field name appears in the error, so
   * every id here must exist in the layout that was inflated.
   */
  public AccountLoginActivity_ViewBinding(AccountLoginActivity target, View source) {
    this.target = target;

    target.mClPhone = Utils.findRequiredViewAsType(source, R.id.cl_phone, "field 'mClPhone'", ConstraintLayout.class);
    target.mClPassword = Utils.findRequiredViewAsType(source, R.id.cl_password, "field 'mClPassword'", ConstraintLayout.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mEdtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'mEdtUsername'", CleanableEditText.class);
    target.mIvPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'mIvPassword'", ImageView.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", CleanableEditText.class);
    target.mIvShowPwd = Utils.findRequiredViewAsType(source, R.id.iv_show_pwd, "field 'mIvShowPwd'", ImageView.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    target.mTvMobileLogin = Utils.findRequiredViewAsType(source, R.id.tv_mobile_login, "field 'mTvMobileLogin'", TextView.class);
    target.mTvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'mTvForget'", TextView.class);
    // These two lookups have no class argument and return a plain View, so no cast is checked and
    // any view type may sit under these ids.
    target.mLlThirdLoginDesc = Utils.findRequiredView(source, R.id.ll_third_login_desc, "field 'mLlThirdLoginDesc'");
    target.mLlThirdLogin = Utils.findRequiredView(source, R.id.ll_third_login, "field 'mLlThirdLogin'");
    target.mTvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'mTvLine1'", TextView.class);
    target.mTvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'mTvLine2'", TextView.class);
    target.mIvWeiXin = Utils.findRequiredViewAsType(source, R.id.iv_wei_xin, "field 'mIvWeiXin'", ImageView.class);
    target.mIvQq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'mIvQq'", ImageView.class);
    target.mIvSina = Utils.findRequiredViewAsType(source, R.id.iv_sina, "field 'mIvSina'", ImageView.class);
    target.mTvLoginMsg = Utils.findRequiredViewAsType(source, R.id.tv_login_msg, "field 'mTvLoginMsg'", TextView.class);
  }

  /**
   * The method can run only once. The first call nulls target, so a second call fails the guard
   * and throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    AccountLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields. The local copy keeps the activity reachable for the
    // assignments below, and the field clears keep the activity from holding views after teardown.
    this.target = null;

    target.mClPhone = null;
    target.mClPassword = null;
    target.mIvPhone = null;
    target.mEdtUsername = null;
    target.mIvPassword = null;
    target.mEdtPassword = null;
    target.mIvShowPwd = null;
    target.mBtnLogin = null;
    target.mTvMobileLogin = null;
    target.mTvForget = null;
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
