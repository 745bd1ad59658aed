/*
 * Binds GroupBuyModifyOrderActivity's four @BindView fields to views found under a source view,
 * and sends taps on the confirm bar to the activity's onClick; unbind clears the same four fields.
 */
package com.welritor.club.group_buy.view;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class GroupBuyModifyOrderActivity_ViewBinding implements Unbinder {
    public GroupBuyModifyOrderActivity target;

    public GroupBuyModifyOrderActivity_ViewBinding(GroupBuyModifyOrderActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view has a
        // different type; the quoted field name appears in that message.
        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
        target.mIvConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'mIvConfirm'", ImageView.class);
        target.mClConfirm = Utils.findRequiredViewAsType(source, R.id.cl_confirm, "field 'mClConfirm'", ConstraintLayout.class);
        // the taps the screen handles in onClick
        target.mClConfirm.setOnClickListener(target);
    }

    @Override
    public void unbind() {
        GroupBuyModifyOrderActivity target = this.target;
        // A second unbind throws. The target reference is dropped before its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields are cleared; the click listener stays on the confirm view.
        target.mRvCommonList = null;
        target.mSwipeContainer = null;
        target.mIvConfirm = null;
        target.mClConfirm = null;
    }
}
