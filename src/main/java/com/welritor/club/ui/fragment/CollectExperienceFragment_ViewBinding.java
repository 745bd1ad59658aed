/*
 * Attaches the list view and its refresh container from an inflated layout to the experience
 * fragment's fields, and later detaches them. The constructor uses Butter Knife's required typed
 * lookup by id. unbind nulls both fields and may run only once per binding.
 */
package com.welritor.club.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class CollectExperienceFragment_ViewBinding implements Unbinder {
    public CollectExperienceFragment target;

    public CollectExperienceFragment_ViewBinding(CollectExperienceFragment target, View source) {
        this.target = target;

        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.mRvCommonList, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", VRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CollectExperienceFragment target = this.target;
        // A repeated unbind sees target already null and throws IllegalStateException instead of
        // silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCommonList = null;
        target.mSwipeContainer = null;
    }
}
