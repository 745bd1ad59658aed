/*
 * Binds WxBind2Activity's eleven views into its fields. They are the title, code and password
 * rows, the code image and input, a phone text, the password input with its show and icon images,
 * and the next-step and get-code controls. The constructor only looks views up; unbind nulls the
 * same eleven fields and rejects a second call. No listeners are attached.
 */
package com.welritor.club.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.dravirel.ui.widget.CleanableEditText;

public class WxBind2Activity_ViewBinding implements Unbinder {
    private WxBind2Activity target;

    @UiThread
    public WxBind2Activity_ViewBinding(WxBind2Activity target, View view) {
        this.target = target;

        target.mRlTitle = Utils.findRequiredViewAsType(view, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        target.mRlCode = Utils.findRequiredViewAsType(view, R.id.rl_code, "field 'mRlCode'", RelativeLayout.class);
        target.mIvCode = Utils.findRequiredViewAsType(view, R.id.iv_code, "field 'mIvCode'", ImageView.class);
        target.mBtnNextStep = Utils.findRequiredViewAsType(view, R.id.btn_next_step, "field 'mBtnNextStep'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        // edt_code and edt_password must be CleanableEditText; a view of another class at those
        // IDs fails the cast and throws IllegalStateException.
        target.mEdtCode = Utils.findRequiredViewAsType(view, R.id.edt_code, "field 'mEdtCode'", CleanableEditText.class);
        target.mRlPwd = Utils.findRequiredViewAsType(view, R.id.rl_pwd, "field 'mRlPwd'", RelativeLayout.class);
        target.mEdtPassword = Utils.findRequiredViewAsType(view, R.id.edt_password, "field 'mEdtPassword'", CleanableEditText.class);
        // iv_show_password is stored in mIvShowPwd, a name unlike its ID, so search by ID when
        // tracing it in the layout.
        target.mIvShowPwd = Utils.findRequiredViewAsType(view, R.id.iv_show_password, "field 'mIvShowPwd'", ImageView.class);
        target.mIvPassword = Utils.findRequiredViewAsType(view, R.id.iv_password, "field 'mIvPassword'", ImageView.class);
        // btn_get_code must be a Button, stricter than btn_next_step, which accepts any TextView.
        target.mBtnGetCode = Utils.findRequiredViewAsType(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran; the method throws rather than clear twice.
        WxBind2Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRlTitle = null;
        target.mRlCode = null;
        target.mIvCode = null;
        target.mBtnNextStep = null;
        target.mTvPhone = null;
        target.mEdtCode = null;
        target.mRlPwd = null;
        target.mEdtPassword = null;
        target.mIvShowPwd = null;
        target.mIvPassword = null;
        target.mBtnGetCode = null;
    }
}
