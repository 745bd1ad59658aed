/*
 * Binds the four views that every message row shares (time, click area, sliding container, delete
 * button) to a CommonViewHolder, and later releases them. The constructor looks up each id in the
 * row view and throws if one is missing or has the wrong type. unbind may run only once and nulls
 * the holder's fields.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.SlidingView;

public class MsgFollowAdapter$CommonViewHolder_ViewBinding implements Unbinder {
    public MsgFollowAdapter.CommonViewHolder target;

    public MsgFollowAdapter$CommonViewHolder_ViewBinding(MsgFollowAdapter.CommonViewHolder target, View source) {
        this.target = target;

        target.mTvMsgTime = Utils.findRequiredViewAsType(source, R.id.msg_tv_time, "field 'mTvMsgTime'", TextView.class);
        target.mViewClick = Utils.findRequiredView(source, R.id.msg_view_click, "field 'mViewClick'");
        target.mSvContent = Utils.findRequiredViewAsType(source, R.id.msg_sv_content, "field 'mSvContent'", SlidingView.class);
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.msg_tv_delete, "field 'mTvDelete'", TextView.class);
    }

    @Override
    public void unbind() {
        MsgFollowAdapter.CommonViewHolder target = this.target;
        // A second unbind reaches this because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMsgTime = null;
        target.mViewClick = null;
        target.mSvContent = null;
        target.mTvDelete = null;
    }
}
