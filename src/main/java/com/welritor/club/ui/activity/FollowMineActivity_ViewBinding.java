/*
 * ButterKnife binding for FollowMineActivity: the constructor finds the auto-loading list and the
 * refresh layout in the source view and stores them in the activity, and unbind sets both back to
 * null. A missing view or one of another type makes the lookup fail with an error naming the
 * field.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class FollowMineActivity_ViewBinding implements Unbinder {
    public FollowMineActivity target;

    public FollowMineActivity_ViewBinding(FollowMineActivity target, View source) {
        this.target = target;

        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FollowMineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first, so a second unbind throws IllegalStateException.
        this.target = null;

        target.mRvCommonList = null;
        target.mSwipeContainer = null;
    }
}
