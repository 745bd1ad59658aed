/*
 * Finds four views of a MyTrackActivity in a root view and stores them in its fields, then sets
 * those fields to null on unbind. A second unbind throws because the stored target is already
 * null.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class MyTrackActivity_ViewBinding implements Unbinder {
    public MyTrackActivity target;

    /**
     * Each lookup throws, naming the field, when the id is not in source. The AsType lookups also
     * throw when the view found is of another class.
     */
    public MyTrackActivity_ViewBinding(MyTrackActivity target, View source) {
        this.target = target;

        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
        // rl_top is bound as a plain View, since the activity only sizes it and changes its
        // visibility.
        target.mRlTop = Utils.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
        target.mTvTrackDate = Utils.findRequiredViewAsType(source, R.id.tv_track_date, "field 'mTvTrackDate'", TextView.class);
    }

    @Override
    public void unbind() {
        MyTrackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target first makes a repeated unbind fail at once instead of
        // clearing the fields twice.
        this.target = null;

        target.mRvCommonList = null;
        target.mSwipeContainer = null;
        target.mRlTop = null;
        target.mTvTrackDate = null;
    }
}
