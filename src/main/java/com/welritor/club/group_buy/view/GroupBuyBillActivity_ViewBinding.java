/*
 * Fills the four @BindView fields of the bill screen from its root view, failing fast if an id is
 * missing or has the wrong type. It also routes taps on the confirm bar to the activity's onClick.
 * unbind clears those fields and can run only once.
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

public class GroupBuyBillActivity_ViewBinding implements Unbinder {
    public GroupBuyBillActivity target;

    public GroupBuyBillActivity_ViewBinding(GroupBuyBillActivity target, View source) {
        this.target = target;

        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'",
                AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'",
                VRefreshLayout.class);
        target.mIvConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'mIvConfirm'",
                ImageView.class);
        target.mClConfirm = Utils.findRequiredViewAsType(source, R.id.cl_confirm, "field 'mClConfirm'",
                ConstraintLayout.class);
        // the taps the screen handles in onClick
        target.mClConfirm.setOnClickListener(target);
    }

    @Override
    public void unbind() {
        GroupBuyBillActivity target = this.target;
        // target is cleared before the fields are nulled, so a second unbind always reaches this
        // check and throws instead of touching the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCommonList = null;
        target.mSwipeContainer = null;
        target.mIvConfirm = null;
        target.mClConfirm = null;
    }
}
