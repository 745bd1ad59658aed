/*
 * Extends the common binding with the status row's title, content, photo, divider, bottom bar and
 * arrow views, after the parent has bound the shared ones. unbind nulls these six fields and then
 * calls the parent unbind, which clears the shared four. A second call throws.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welritor.club.R;

public class MsgFollowAdapter$StatusViewHolder_ViewBinding extends MsgFollowAdapter$CommonViewHolder_ViewBinding {
    /**
     * Same object as the parent's target, typed as StatusViewHolder so the status-only fields can
     * be assigned without casts.
     */
    public MsgFollowAdapter.StatusViewHolder target;

    public MsgFollowAdapter$StatusViewHolder_ViewBinding(MsgFollowAdapter.StatusViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // Uses the msg_ prefixed title and content ids, unlike the default row binding, which uses
        // tv_msg_title and tv_msg_content.
        target.mTvMsgTitle = Utils.findRequiredViewAsType(source, R.id.msg_tv_title, "field 'mTvMsgTitle'", TextView.class);
        target.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.msg_tv_content, "field 'mTvMsgContent'", TextView.class);
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.msg_iv_photo, "field 'mIvPhoto'", ImageView.class);
        target.mViewDivider = Utils.findRequiredView(source, R.id.msg_view_divider, "field 'mViewDivider'");
        target.mViewMsgBottom = Utils.findRequiredView(source, R.id.msg_view_msg_bottom, "field 'mViewMsgBottom'");
        target.mIvArrowRight = Utils.findRequiredViewAsType(source, R.id.msg_iv_arrow_right, "field 'mIvArrowRight'", ImageView.class);
    }

    @Override
    public void unbind() {
        MsgFollowAdapter.StatusViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMsgTitle = null;
        target.mTvMsgContent = null;
        target.mIvPhoto = null;
        target.mViewDivider = null;
        target.mViewMsgBottom = null;
        target.mIvArrowRight = null;

        super.unbind();
    }
}
