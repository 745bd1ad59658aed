/*
 * Binds GroupBuyMyOrderDetailActivity's list, refresh layout, operation-status bar and four
 * buttons to views found under a source view, and sends taps on all four buttons to the activity's
 * onClick; unbind clears the same seven fields.
 */
package com.welritor.club.group_buy.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class GroupBuyMyOrderDetailActivity_ViewBinding implements Unbinder {
    public GroupBuyMyOrderDetailActivity target;

    public GroupBuyMyOrderDetailActivity_ViewBinding(GroupBuyMyOrderDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if an id is absent from the layout
        // or its view has a different type, so the layout must contain all seven ids.
        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
        target.mClOperateStatus = Utils.findRequiredViewAsType(source, R.id.cl_operate_status, "field 'mClOperateStatus'", ConstraintLayout.class);
        target.tv_btn_4 = Utils.findRequiredViewAsType(source, R.id.tv_btn_4, "field 'tv_btn_4'", TextView.class);
        target.tv_btn_3 = Utils.findRequiredViewAsType(source, R.id.tv_btn_3, "field 'tv_btn_3'", TextView.class);
        target.tv_btn_2 = Utils.findRequiredViewAsType(source, R.id.tv_btn_2, "field 'tv_btn_2'", TextView.class);
        target.tv_btn_1 = Utils.findRequiredViewAsType(source, R.id.tv_btn_1, "field 'tv_btn_1'", TextView.class);
        // the taps the screen handles in onClick
        target.tv_btn_1.setOnClickListener(target);
        // All four buttons share the activity as their listener, so a single onClick receives
        // every tap.
        target.tv_btn_2.setOnClickListener(target);
        target.tv_btn_3.setOnClickListener(target);
        target.tv_btn_4.setOnClickListener(target);
    }

    @Override
    public void unbind() {
        GroupBuyMyOrderDetailActivity target = this.target;
        // Throws if called twice. target is cleared first, so the binding no longer holds the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the bound fields are nulled; the click listeners set in the constructor stay on the
        // buttons.
        target.mRvCommonList = null;
        target.mSwipeContainer = null;
        target.mClOperateStatus = null;
        target.tv_btn_4 = null;
        target.tv_btn_3 = null;
        target.tv_btn_2 = null;
        target.tv_btn_1 = null;
    }
}
