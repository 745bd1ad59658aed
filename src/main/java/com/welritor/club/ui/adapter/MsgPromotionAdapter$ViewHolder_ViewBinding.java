/*
 * Binds the plain promotion-row holder, whose class declares the four shared fields again under
 * the same ids. The base constructor fills the base class's copies, and this constructor then
 * fills the redeclared ones from the same ids. Code typed as the base holder and code typed as
 * this holder therefore see the same views. It also finds the image block, both titles, the
 * content text and the bottom bar, and unbind clears both layers.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.SlidingView;

public class MsgPromotionAdapter$ViewHolder_ViewBinding extends MsgPromotionAdapter$CommonViewHolder_ViewBinding {
    public MsgPromotionAdapter.ViewHolder target8;

    public MsgPromotionAdapter$ViewHolder_ViewBinding(MsgPromotionAdapter.ViewHolder target8, View source) {
        super(target8, source);

        this.target8 = target8;

        // These writes go to the fields declared in the subclass, which hide the base fields of
        // the same names; without them the subclass copies would stay null.
        target8.mViewClick = Utils.findRequiredView(source, R.id.view_click, "field 'mViewClick'");
        target8.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", SlidingView.class);
        target8.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        target8.mTvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'mTvMsgTime'", TextView.class);

        // The field mlL1 takes the view with id rl1.
        target8.mlL1 = Utils.findRequiredView(source, R.id.rl1, "field 'mlL1'");
        target8.mIvMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
        target8.mTvMsgImgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_img_title, "field 'mTvMsgImgTitle'", TextView.class);
        target8.mTvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'mTvMsgTitle'", TextView.class);
        target8.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mTvMsgContent'", TextView.class);
        target8.mRlBottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom'");
        target8.mIvArrow = Utils.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    }

    @Override
    public void unbind() {
        MsgPromotionAdapter.ViewHolder target8 = this.target8;
        if (target8 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target8 = null;

        target8.mViewClick = null;
        target8.mSvContent = null;
        target8.mTvDelete = null;
        target8.mTvMsgTime = null;
        target8.mlL1 = null;
        target8.mIvMsg = null;
        target8.mTvMsgImgTitle = null;
        target8.mTvMsgTitle = null;
        target8.mTvMsgContent = null;
        target8.mRlBottom = null;
        target8.mIvArrow = null;

        super.unbind();
    }
}
