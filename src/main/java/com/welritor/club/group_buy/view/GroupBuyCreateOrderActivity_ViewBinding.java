/*
 * Binds the order-creation screen's list, confirm icon and confirm container from the inflated
 * layout into the activity's fields and routes taps on the container to the activity. It also
 * clears those fields again on unbind.
 */
package com.welritor.club.group_buy.view;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class GroupBuyCreateOrderActivity_ViewBinding implements Unbinder {
    private GroupBuyCreateOrderActivity target;

    public GroupBuyCreateOrderActivity_ViewBinding(GroupBuyCreateOrderActivity target, View source) {
        this.target = target;

        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvCommonList'", RecyclerView.class);
        target.mIvConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'mIvConfirm'", ImageView.class);
        target.mClConfirm = Utils.findRequiredViewAsType(source, R.id.cl_confirm, "field 'mClConfirm'", ConstraintLayout.class);
        // the taps the screen handles in onClick
        target.mClConfirm.setOnClickListener(target);
    }

    @Override
    public void unbind() {
        GroupBuyCreateOrderActivity target = this.target;
        // Unbinding is one-shot: the first call nulls target, so any second call throws here
        // rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCommonList = null;
        target.mIvConfirm = null;
        target.mClConfirm = null;
    }
}
