/*
 * Ties the third registration screen's username and password fields, their icons and containers,
 * the show-password icon and the register button to the layout. unbind releases them once.
 * Construction fails if any of the eight ids is missing or holds a view of a different class.
 */
package com.welritor.club.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.dravirel.ui.widget.CleanableEditText;

public class Register3Activity_ViewBinding implements Unbinder {
  private Register3Activity activity;

  /**
   * Runs on the main thread; source must be the inflated root that contains all eight ids.
   */
  @UiThread
  public Register3Activity_ViewBinding(Register3Activity activity, View source) {
    this.activity = activity;

    activity.mIvUserName = Utils.findRequiredViewAsType(source, R.id.iv_user_name, "field 'mIvUserName'", ImageView.class);
    // edt_username and rl_username repeat ids used in LoginActivity's binding, but each lookup
    // searches only this source view.
    activity.mEdtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'mEdtUsername'", CleanableEditText.class);
    activity.mRlUsername = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'mRlUsername'", RelativeLayout.class);
    activity.mIvPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'mIvPassword'", ImageView.class);
    activity.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", CleanableEditText.class);
    activity.mRlPassword = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'mRlPassword'", RelativeLayout.class);
    activity.mIvShowPassword = Utils.findRequiredViewAsType(source, R.id.iv_show_password, "field 'mIvShowPassword'", ImageView.class);
    activity.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Register3Activity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind fail the null check above.
    this.activity = null;

    // After these lines the activity no longer holds references to any of the bound views.
    activity.mIvUserName = null;
    activity.mEdtUsername = null;
    activity.mRlUsername = null;
    activity.mIvPassword = null;
    activity.mEdtPassword = null;
    activity.mRlPassword = null;
    activity.mIvShowPassword = null;
    activity.mBtnRegister = null;
  }
}
