/*
 * Finds the checkbox, reason text and separator views of a reason row and stores them in the
 * holder, then clears them on unbind. Unbind works only once, because it nulls the target it
 * checks.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class LogoutAccountReasonAdapter$ViewHolder_ViewBinding implements Unbinder {
    public LogoutAccountReasonAdapter.ViewHolder target;

    public LogoutAccountReasonAdapter$ViewHolder_ViewBinding(LogoutAccountReasonAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mCbReason = Utils.findRequiredViewAsType(source, R.id.cb_reason, "field 'mCbReason'", CheckBox.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        // The separator is found as a plain View, without a type check.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    }

    @Override
    public void unbind() {
        LogoutAccountReasonAdapter.ViewHolder target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCbReason = null;
        target.mTvName = null;
        target.mViewLine = null;
    }
}
