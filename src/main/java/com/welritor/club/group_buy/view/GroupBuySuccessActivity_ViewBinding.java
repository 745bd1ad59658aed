/*
 * Fills the success screen's four view fields from the inflated layout and clears them again. The
 * constructor looks up each id in the source view and makes the activity the click listener for
 * the two buttons. unbind nulls the fields and can run only once.
 */
package com.welritor.club.group_buy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class GroupBuySuccessActivity_ViewBinding implements Unbinder {
    public GroupBuySuccessActivity target;

    public GroupBuySuccessActivity_ViewBinding(GroupBuySuccessActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the quoted field name is used
        // in that error.
        target.mIvSubmitSuccess = Utils.findRequiredViewAsType(source, R.id.iv_submit_success, "field 'mIvSubmitSuccess'", ImageView.class);
        target.mTvSubmitSuccess = Utils.findRequiredViewAsType(source, R.id.tv_submit_success, "field 'mTvSubmitSuccess'", TextView.class);
        target.mTvInviteFriend = Utils.findRequiredViewAsType(source, R.id.tv_invite_friend, "field 'mTvInviteFriend'", TextView.class);
        target.mTvLoopOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_loop_order_detail, "field 'mTvLoopOrderDetail'", TextView.class);
        // the taps the screen handles in onClick
        target.mTvInviteFriend.setOnClickListener(target);
        target.mTvLoopOrderDetail.setOnClickListener(target);
    }

    @Override
    public void unbind() {
        GroupBuySuccessActivity target = this.target;
        // The first call nulls target, so a second call throws here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvSubmitSuccess = null;
        target.mTvSubmitSuccess = null;
        target.mTvInviteFriend = null;
        target.mTvLoopOrderDetail = null;
    }
}
