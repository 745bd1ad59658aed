/*
 * Binds ResetPwd3Activity's five @BindView fields by finding each id in the source view and
 * casting it to the field's type; the quoted field name shows which required view is missing if a
 * lookup fails. unbind clears its own target reference first, so a second call throws
 * IllegalStateException, and then nulls each bound field on the activity.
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

public class ResetPwd3Activity_ViewBinding implements Unbinder {
    public ResetPwd3Activity target;

    public ResetPwd3Activity_ViewBinding(ResetPwd3Activity target, View source) {
        this.target = target;

        target.mRlPwd = Utils.findRequiredViewAsType(source, R.id.layout_pwd, "field 'mRlPwd'", RelativeLayout.class);
        target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", CleanableEditText.class);
        target.mIvShowPwd = Utils.findRequiredViewAsType(source, R.id.iv_show_pwd, "field 'mIvShowPwd'", ImageView.class);
        target.mBtnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'mBtnFinish'", Button.class);
        target.mIvPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'mIvPassword'", ImageView.class);
    }

    @Override
    public void unbind() {
        ResetPwd3Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlPwd = null;
        target.mEdtPassword = null;
        target.mIvShowPwd = null;
        target.mBtnFinish = null;
        target.mIvPassword = null;
    }
}
