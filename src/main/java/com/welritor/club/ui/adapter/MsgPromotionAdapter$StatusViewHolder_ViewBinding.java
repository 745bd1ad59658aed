/*
 * Binds the status-row holder. After the base binding fills the shared row views, it finds the
 * title, content, photo, divider, bottom strip and right arrow by id. Its unbind clears those six
 * before the base unbind clears the rest. Every lookup is required, so the source layout must
 * contain all ten ids.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welritor.club.R;

public class MsgPromotionAdapter$StatusViewHolder_ViewBinding extends MsgPromotionAdapter$CommonViewHolder_ViewBinding {
    public MsgPromotionAdapter.StatusViewHolder target7;

    public MsgPromotionAdapter$StatusViewHolder_ViewBinding(MsgPromotionAdapter.StatusViewHolder target7, View source) {
        super(target7, source);

        this.target7 = target7;

        target7.mTvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'mTvMsgTitle'", TextView.class);
        target7.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mTvMsgContent'", TextView.class);
        target7.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
        // Divider and bottom strip are looked up as plain View, so no type check applies to them.
        target7.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
        target7.mViewMsgBottom = Utils.findRequiredView(source, R.id.view_msg_bottom, "field 'mViewMsgBottom'");
        target7.mIvArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'mIvArrowRight'", ImageView.class);
    }

    @Override
    public void unbind() {
        MsgPromotionAdapter.StatusViewHolder target7 = this.target7;
        // This guard checks only this class's field; the shared fields have their own guard in the
        // base unbind.
        if (target7 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target7 = null;

        target7.mTvMsgTitle = null;
        target7.mTvMsgContent = null;
        target7.mIvPhoto = null;
        target7.mViewDivider = null;
        target7.mViewMsgBottom = null;
        target7.mIvArrowRight = null;

        super.unbind();
    }
}
