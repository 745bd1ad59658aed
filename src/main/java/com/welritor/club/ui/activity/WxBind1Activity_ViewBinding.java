/*
 * Binds WxBind1Activity's five views into its fields: an info text, a phone icon, a
 * CleanableEditText for the phone number, its container and the next-step control. unbind clears
 * these fields again; no click listeners are set here.
 */
package com.welritor.club.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.dravirel.ui.widget.CleanableEditText;

public class WxBind1Activity_ViewBinding implements Unbinder {
    private WxBind1Activity target;

    @UiThread
    public WxBind1Activity_ViewBinding(WxBind1Activity target, View view) {
        this.target = target;

        // Each lookup searches the constructor's root view. If the ID is missing or the view is of
        // another class, it throws IllegalStateException quoting the field description.
        target.mTvBindInfo = Utils.findRequiredViewAsType(view, R.id.tv_bind_info, "field 'mTvBindInfo'", TextView.class);
        target.mIvPhone = Utils.findRequiredViewAsType(view, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(view, R.id.edt_phone, "field 'mEdtPhone'", CleanableEditText.class);
        target.mRlUsername = Utils.findRequiredViewAsType(view, R.id.rl_username, "field 'mRlUsername'", RelativeLayout.class);
        // btn_next_step is bound as a TextView, so any TextView subclass, a Button included, fits.
        target.mBtnNextStep = Utils.findRequiredViewAsType(view, R.id.btn_next_step, "field 'mBtnNextStep'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, and the call throws.
        WxBind1Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvBindInfo = null;
        target.mIvPhone = null;
        target.mEdtPhone = null;
        target.mRlUsername = null;
        target.mBtnNextStep = null;
    }
}
