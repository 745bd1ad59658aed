/*
 * Copies three views of a theme detail layout from a root view into the activity's fields and
 * nulls them again on unbind. The constructor needs every listed id to be present in the inflated
 * layout, and unbind may run only once.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class DetailThemeActivity_ViewBinding implements Unbinder {
    public DetailThemeActivity target;

    public DetailThemeActivity_ViewBinding(DetailThemeActivity target, View source) {
        this.target = target;

        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rvCommonList, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
        target.mTvJoinTheme = Utils.findRequiredView(source, R.id.tv_join_theme, "field 'mTvJoinTheme'");
    }

    @Override
    public void unbind() {
        DetailThemeActivity target = this.target;
        // A second unbind finds the target already cleared and fails at once instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCommonList = null;
        target.mSwipeContainer = null;
        target.mTvJoinTheme = null;
    }
}
