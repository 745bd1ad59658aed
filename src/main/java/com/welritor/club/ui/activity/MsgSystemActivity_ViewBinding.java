/*
 * Binds MsgSystemActivity's list and refresh layout from the inflated view tree, and clears both
 * fields on unbind.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class MsgSystemActivity_ViewBinding implements Unbinder {
    public com.welritor.club.ui.activity.MsgSystemActivity target;

    public MsgSystemActivity_ViewBinding(com.welritor.club.ui.activity.MsgSystemActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up each id in source. The quoted field description names
        // the field in the error raised when the view is missing or has the wrong type.
        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    }

    @Override
    public void unbind() {
        com.welritor.club.ui.activity.MsgSystemActivity target = this.target;
        // A second unbind throws, because the first call nulls target before clearing the view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCommonList = null;
        target.mSwipeContainer = null;
    }
}
