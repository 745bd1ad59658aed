/*
 * Fills the four row views that every message-row holder shares (time label, click area, sliding
 * container and delete button) by looking each id up in the row's view, and clears them again on
 * unbind. Each lookup fails with an error naming the field when the id is missing or the view has
 * another type.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.SlidingView;

public class MsgPromotionAdapter$CommonViewHolder_ViewBinding implements Unbinder {
    public MsgPromotionAdapter.CommonViewHolder target;

    public MsgPromotionAdapter$CommonViewHolder_ViewBinding(MsgPromotionAdapter.CommonViewHolder target, View source) {
        this.target = target;

        target.mTvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'mTvMsgTime'", TextView.class);
        target.mViewClick = Utils.findRequiredView(source, R.id.view_click, "field 'mViewClick'");
        target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", SlidingView.class);
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    }

    @Override
    public void unbind() {
        MsgPromotionAdapter.CommonViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMsgTime = null;
        target.mViewClick = null;
        target.mSvContent = null;
        target.mTvDelete = null;
    }
}
