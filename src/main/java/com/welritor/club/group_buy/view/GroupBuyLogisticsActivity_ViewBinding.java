/*
 * Binds the logistics screen's auto-loading list and its refresh container into the activity's
 * fields and nulls them again on unbind. The lookup is required, so a layout without either id
 * fails at bind time.
 */
package com.welritor.club.group_buy.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class GroupBuyLogisticsActivity_ViewBinding implements Unbinder {
    private GroupBuyLogisticsActivity target;

    public GroupBuyLogisticsActivity_ViewBinding(GroupBuyLogisticsActivity target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'mSwipeContainer'", VRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GroupBuyLogisticsActivity target = this.target;
        // Unbinding twice is rejected, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mSwipeContainer = null;
    }
}
