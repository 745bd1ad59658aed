/*
 * Binds ResetPwd2Activity's seven @BindView fields. Each id is looked up in the source view and
 * cast to the field's declared type, and the quoted field name labels the failure raised when a
 * required view is absent. unbind takes the target and clears the stored reference before anything
 * else, so a repeated call fails. It then sets every bound field back to null, which drops the
 * activity's view references.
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

public class ResetPwd2Activity_ViewBinding implements Unbinder {
    public ResetPwd2Activity target;

    public ResetPwd2Activity_ViewBinding(ResetPwd2Activity target, View source) {
        this.target = target;

        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mRlTitle'", RelativeLayout.class);
        target.mRlCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'mRlCode'", RelativeLayout.class);
        target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
        target.mBtnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_nextStep, "field 'mBtnNextStep'", Button.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_authCode, "field 'mEdtCode'", CleanableEditText.class);
        target.mBtnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_authcode, "field 'mBtnGetCode'", Button.class);
    }

    @Override
    public void unbind() {
        ResetPwd2Activity target = this.target;
        // A second unbind finds target already cleared and fails here instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlTitle = null;
        target.mRlCode = null;
        target.mIvCode = null;
        target.mBtnNextStep = null;
        target.mTvPhone = null;
        target.mEdtCode = null;
        target.mBtnGetCode = null;
    }
}
