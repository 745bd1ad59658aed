/*
 * Ties the second registration screen's code field, its container, the code icon and two buttons
 * to the layout by resource id. unbind clears them once. The constructor requires every view to be
 * present and of the stated class.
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

public class Register2Activity_ViewBinding implements Unbinder {
  private Register2Activity activity;

  @UiThread
  public Register2Activity_ViewBinding(Register2Activity activity, View source) {
    this.activity = activity;

    // Every view here is type-checked, so changing any of these classes in the layout makes
    // construction throw.
    activity.mBtnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
    activity.mRlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'mRlCode'", RelativeLayout.class);
    activity.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    activity.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", CleanableEditText.class);
    activity.mBtnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Register2Activity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clears the same five fields the constructor set. A field added to one method must also be
    // added to the other.
    activity.mBtnNextStep = null;
    activity.mRlCode = null;
    activity.mIvCode = null;
    activity.mEdtCode = null;
    activity.mBtnGetCode = null;
  }
}
