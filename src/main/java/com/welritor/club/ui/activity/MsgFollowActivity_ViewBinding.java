/*
 * Connects MsgFollowActivity's two list views to the inflated layout by id, with a type check, and
 * clears them again on unbind. Between the constructor and unbind, target holds the bound
 * activity.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class MsgFollowActivity_ViewBinding implements Unbinder {
    public MsgFollowActivity target;

    public MsgFollowActivity_ViewBinding(MsgFollowActivity msgFollowActivity, View view) {
        this.target = msgFollowActivity;
        msgFollowActivity.mRvCommonList = Utils.findRequiredViewAsType(view, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        msgFollowActivity.mSwipeContainer = Utils.findRequiredViewAsType(view, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MsgFollowActivity msgFollowActivity = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing the
        // fields again.
        if (msgFollowActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        msgFollowActivity.mRvCommonList = null;
        msgFollowActivity.mSwipeContainer = null;
    }
}
