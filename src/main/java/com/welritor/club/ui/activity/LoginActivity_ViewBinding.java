/*
 * Ties LoginActivity's view fields to its layout and later releases them. The constructor looks up
 * each view by resource id inside source and writes it into the matching activity field. unbind
 * then clears every one of those fields, and it may run only once.
 */
package com.welritor.club.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.dravirel.ui.widget.CleanableEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null here is how a repeated unbind is detected.
   */
  private LoginActivity activity;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity activity, View source) {
    this.activity = activity;

    // findRequiredView throws IllegalStateException, naming the quoted field, if the id is missing
    // from source; mViewRoot and mViewBg get no class check.
    activity.mViewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'mViewRoot'");
    activity.mViewBg = Utils.findRequiredView(source, R.id.iv_bg, "field 'mViewBg'");
    // findRequiredViewAsType also casts the view. If iv_phone were changed to a TextView in the
    // layout, binding would fail here with an exception naming mIvPhone.
    activity.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    activity.mEdtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'mEdtUsername'", CleanableEditText.class);
    activity.mRlUsername = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'mRlUsername'", RelativeLayout.class);
    activity.mIvPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'mIvPassword'", ImageView.class);
    activity.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", CleanableEditText.class);
    activity.mRlPassword = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'mRlPassword'", RelativeLayout.class);
    activity.mIvShowPwd = Utils.findRequiredViewAsType(source, R.id.iv_show_password, "field 'mIvShowPwd'", ImageView.class);
    activity.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    activity.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity activity = this.activity;
    // A second call throws here rather than silently doing nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mViewRoot = null;
    activity.mViewBg = null;
    activity.mIvPhone = null;
    activity.mEdtUsername = null;
    activity.mRlUsername = null;
    activity.mIvPassword = null;
    activity.mEdtPassword = null;
    activity.mRlPassword = null;
    activity.mIvShowPwd = null;
    activity.mBtnLogin = null;
    activity.mRlBottom = null;
  }
}
