/*
 * Wires the row views of a TaskAdapter.ViewHolder from a source view by resource id, and clears
 * them again on unbind. The constructor fills each field with Utils.findRequiredView or its typed
 * variant. unbind nulls the same eight fields, and a second unbind throws because target has
 * already been cleared.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welritor.club.R;

public class TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
    public TaskAdapter.ViewHolder target;

    /**
     * Each lookup takes the id and a field description that goes into the failure message. A
     * missing view, or a view of the wrong class for the typed lookups, fails here when the holder
     * is created rather than later during binding.
     */
    public TaskAdapter$ViewHolder_ViewBinding(TaskAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mLlRoot = Utils.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
        target.mTvCate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'mTvCate'", TextView.class);
        target.mIvTask = Utils.findRequiredViewAsType(source, R.id.iv_task, "field 'mIvTask'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    }

    @Override
    public void unbind() {
        TaskAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so that the null guard above trips on any later
        // call.
        this.target = null;

        target.mLlRoot = null;
        target.mTvCate = null;
        target.mIvTask = null;
        target.mTvTitle = null;
        target.mIvCoin = null;
        target.mTvDesc = null;
        target.mTvAction = null;
        target.mViewDivider = null;
    }
}
