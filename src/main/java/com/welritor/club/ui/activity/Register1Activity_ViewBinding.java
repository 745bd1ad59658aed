/*
 * Ties the first registration screen's phone field, its container, the next-step button, the
 * message text and the phone icon to the layout. unbind clears them once. A missing id or a view
 * of the wrong class makes construction throw.
 */
package com.welritor.club.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.dravirel.ui.widget.CleanableEditText;

public class Register1Activity_ViewBinding implements Unbinder {
  private Register1Activity activity;

  @UiThread
  public Register1Activity_ViewBinding(Register1Activity activity, View source) {
    this.activity = activity;

    activity.mEdtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'mEdtPhoneNumber'", CleanableEditText.class);
    // mRlEdtNum is fetched as a plain View with no class check, unlike the others.
    activity.mRlEdtNum = Utils.findRequiredView(source, R.id.rl_edt_num, "field 'mRlEdtNum'");
    activity.mBtnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
    activity.mTvRegisterMsg = Utils.findRequiredViewAsType(source, R.id.tv_register_msg, "field 'mTvRegisterMsg'", TextView.class);
    // iv_phone is also bound for LoginActivity. Lookups stay inside this source, so the shared id
    // does not clash.
    activity.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Register1Activity activity = this.activity;
    // Throws if unbind is called a second time.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mEdtPhoneNumber = null;
    activity.mRlEdtNum = null;
    activity.mBtnNextStep = null;
    activity.mTvRegisterMsg = null;
    activity.mIvPhone = null;
  }
}
