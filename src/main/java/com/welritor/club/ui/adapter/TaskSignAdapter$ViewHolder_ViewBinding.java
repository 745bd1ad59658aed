/*
 * Attaches a TaskSignAdapter.ViewHolder to its row view and later releases it. The constructor
 * finds four required views in source by id and stores them on the holder's fields, and unbind
 * clears those fields and drops the holder reference. unbind can succeed only once per binding.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class TaskSignAdapter$ViewHolder_ViewBinding implements Unbinder {
    public TaskSignAdapter.ViewHolder target;

    public TaskSignAdapter$ViewHolder_ViewBinding(TaskSignAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a row layout without one of these ids fails here when the
        // binding is built.
        target.mTvExp = Utils.findRequiredViewAsType(source, R.id.id_tv_exp, "field 'mTvExp'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'mTvTime'", TextView.class);
        target.mViewLineLeft = Utils.findRequiredView(source, R.id.id_view_line_left, "field 'mViewLineLeft'");
        target.mViewLineRight = Utils.findRequiredView(source, R.id.id_view_line_right, "field 'mViewLineRight'");
    }

    @Override
    public void unbind() {
        TaskSignAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so a double release is reported
        // rather than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvExp = null;
        target.mTvTime = null;
        target.mViewLineLeft = null;
        target.mViewLineRight = null;
    }
}
