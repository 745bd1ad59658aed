/*
 * Binds ResetPwd1Activity's four @BindView fields by looking up each id in the source view and
 * casting it to the field's type; the quoted field name labels the error raised when a required
 * view is missing. unbind clears its own target reference first, so a second call throws
 * IllegalStateException, and only then nulls each bound field.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.dravirel.ui.widget.CleanableEditText;

public class ResetPwd1Activity_ViewBinding implements Unbinder {
    public ResetPwd1Activity target;

    public ResetPwd1Activity_ViewBinding(ResetPwd1Activity target, View source) {
        this.target = target;

        target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", CleanableEditText.class);
        target.mRlUsername = Utils.findRequiredViewAsType(source, R.id.layout_username, "field 'mRlUsername'", RelativeLayout.class);
        target.mBtnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_nextStep, "field 'mBtnNextStep'", Button.class);
    }

    @Override
    public void unbind() {
        ResetPwd1Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPhone = null;
        target.mEdtPhone = null;
        target.mRlUsername = null;
        target.mBtnNextStep = null;
    }
}
