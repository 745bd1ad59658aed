/*
 * Fills the logout SMS page's nine view fields from a root view and clears them again on unbind.
 * The AsType lookups also check each view's class, while mViewLine2 is a plain View and needs no
 * cast. unbind nulls the held target before touching the fields, so a second call throws instead
 * of running twice.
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

public class LogoutAccountSmsActivity_ViewBinding implements Unbinder {

    public LogoutAccountSmsActivity target;

    public LogoutAccountSmsActivity_ViewBinding(LogoutAccountSmsActivity target, View source) {
        this.target = target;

        // A missing id fails here at bind time, and the quoted field name identifies which binding
        // failed.
        target.mClCode = Utils.findRequiredViewAsType(source, R.id.cl_code, "field 'mClCode'", ConstraintLayout.class);
        target.mTvChangePwdTip = Utils.findRequiredViewAsType(source, R.id.tv_change_pwd_tip, "field 'mTvChangePwdTip'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", CleanableEditText.class);
        target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
        target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        target.mViewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
        target.mTvSmsTip = Utils.findRequiredViewAsType(source, R.id.tv_sms_tip, "field 'mTvSmsTip'", TextView.class);
        target.mBtnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'mBtnFinish'", TextView.class);
    }

    @Override
    public void unbind() {
        LogoutAccountSmsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind hit the exception above; the fields are
        // then nulled so the activity stops holding its views.
        this.target = null;

        target.mClCode = null;
        target.mTvChangePwdTip = null;
        target.mTvPhone = null;
        target.mEdtCode = null;
        target.mIvCode = null;
        target.mTvGetCode = null;
        target.mViewLine2 = null;
        target.mTvSmsTip = null;
        target.mBtnFinish = null;
    }
}
