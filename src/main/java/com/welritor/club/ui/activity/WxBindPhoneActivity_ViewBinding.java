/*
 * Binds the phone-binding activity's views for ButterKnife. The constructor looks up each required
 * view in the inflated `source` hierarchy by resource id and writes it into the matching field on
 * the activity. `unbind` later nulls those same fields. The constructor must run after the layout
 * is inflated. `unbind` may be called only once per binding instance.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirel.ui.widget.CleanableEditText;
import com.welritor.club.R;

public class WxBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until `unbind`; null here marks the bindings as already cleared.
   */
  public WxBindPhoneActivity target;

  public WxBindPhoneActivity_ViewBinding(WxBindPhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws if `source` has no view with that id or the view is not of the given
    // class, and the quoted field name appears in the error. So the layout and these fields must
    // change together.
    target.mTvBindInfo = Utils.findRequiredViewAsType(source,
        R.id.tv_bind_info, "field 'mTvBindInfo'", TextView.class);
    target.mClPhone = Utils.findRequiredViewAsType(source,
        R.id.cl_phone, "field 'mClPhone'", ConstraintLayout.class);
    target.mClCode = Utils.findRequiredViewAsType(source,
        R.id.cl_code, "field 'mClCode'", ConstraintLayout.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source,
        R.id.edt_phone, "field 'mEdtPhone'", CleanableEditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source,
        R.id.edt_code, "field 'mEdtCode'", CleanableEditText.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source,
        R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source,
        R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    target.mIvCode = Utils.findRequiredViewAsType(source,
        R.id.iv_code, "field 'mIvCode'", ImageView.class);
    target.mTvSmsTip = Utils.findRequiredViewAsType(source,
        R.id.tv_sms_tip, "field 'mTvSmsTip'", TextView.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source,
        R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    // The two line views are stored as plain `View`, so no class check is made for them.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared. A
    // second call therefore finds null and throws instead of silently doing nothing.
    WxBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBindInfo = null;
    target.mClPhone = null;
    target.mClCode = null;
    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.mIvPhone = null;
    target.mTvGetCode = null;
    target.mIvCode = null;
    target.mTvSmsTip = null;
    target.mBtnLogin = null;
    target.mViewLine = null;
    target.mViewLine2 = null;
  }
}
