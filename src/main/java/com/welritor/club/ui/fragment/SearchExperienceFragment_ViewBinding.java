/*
 * Binds SearchExperienceFragment's refresh layout and list from an inflated view by id, and clears
 * those two fields on unbind.
 */
package com.welritor.club.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class SearchExperienceFragment_ViewBinding implements Unbinder {
    public SearchExperienceFragment target;

    /**
     * findRequiredViewAsType fails when a view is missing or has the wrong type, and the quoted
     * field name appears in that error.
     */
    public SearchExperienceFragment_ViewBinding(SearchExperienceFragment target, View source) {
        this.target = target;

        target.mVrRefresh = Utils.findRequiredViewAsType(source, R.id.vr_home_refresh, "field 'mVrRefresh'", VRefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_home_list, "field 'mRvList'", AutoLoadRecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchExperienceFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVrRefresh = null;
        target.mRvList = null;
    }
}
