/*
 * Connects BindPhone2Activity's eleven @BindView fields to views in its layout and clears them
 * again. The constructor, reached through ButterKnife.bind, resolves each id under the source
 * view. unbind nulls the same fields and can succeed only once.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.dravirel.ui.widget.CleanableEditText;

public class BindPhone2Activity_ViewBinding implements Unbinder {
  public BindPhone2Activity target;

  public BindPhone2Activity_ViewBinding(BindPhone2Activity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name when the id is missing or has the
    // wrong type; the three divider lines are plain View fields and use findRequiredView without a
    // cast.
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", CleanableEditText.class);
    target.mRlUsername = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'mRlUsername'", RelativeLayout.class);
    target.mRlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'mRlCode'", RelativeLayout.class);
    target.mBtnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", CleanableEditText.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
    target.mViewLine3 = Utils.findRequiredView(source, R.id.view_line3, "field 'mViewLine3'");
  }

  @Override
  public void unbind() {
    BindPhone2Activity target = this.target;
    // Clearing target first makes any second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhone = null;
    target.mEdtPhone = null;
    target.mRlUsername = null;
    target.mRlCode = null;
    target.mBtnGetCode = null;
    target.mIvCode = null;
    target.mEdtCode = null;
    target.mTvSubmit = null;
    target.mViewLine = null;
    target.mViewLine2 = null;
    target.mViewLine3 = null;
  }
}
