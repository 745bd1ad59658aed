/*
 * Binds WxBind3Activity's seven views into its fields: the title and code rows, the code image and
 * input, a phone text, and the next-step and get-code controls. unbind clears them again. It uses
 * the same IDs as WxBind2Activity's binding minus the password views, and attaches no listeners.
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

public class WxBind3Activity_ViewBinding implements Unbinder {
    private WxBind3Activity target;

    @UiThread
    public WxBind3Activity_ViewBinding(WxBind3Activity target, View view) {
        this.target = target;

        // Lookups run in the constructor on the main thread and throw IllegalStateException if a
        // required ID is missing from the root view.
        target.mRlTitle = Utils.findRequiredViewAsType(view, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        target.mRlCode = Utils.findRequiredViewAsType(view, R.id.rl_code, "field 'mRlCode'", RelativeLayout.class);
        target.mIvCode = Utils.findRequiredViewAsType(view, R.id.iv_code, "field 'mIvCode'", ImageView.class);
        target.mBtnNextStep = Utils.findRequiredViewAsType(view, R.id.btn_next_step, "field 'mBtnNextStep'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mEdtCode = Utils.findRequiredViewAsType(view, R.id.edt_code, "field 'mEdtCode'", CleanableEditText.class);
        target.mBtnGetCode = Utils.findRequiredViewAsType(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and nulling the field before clearing makes a repeated
        // unbind throw.
        WxBind3Activity target = this.target;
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
        target.mBtnGetCode = null;
    }
}
