/*
 * Links the fragment's two bound fields to views found by id in its inflated layout, failing if a
 * view is missing or of the wrong type; unbind clears both fields and may run only once.
 */
package com.welritor.club.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class SearchPromotionFragment_ViewBinding implements Unbinder {
    public SearchPromotionFragment target;

    public SearchPromotionFragment_ViewBinding(SearchPromotionFragment target, View source) {
        this.target = target;

        target.mVrRefresh = Utils.findRequiredViewAsType(source, R.id.vr_refresh_layout, "field 'mVrRefresh'", VRefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRvList'", AutoLoadRecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchPromotionFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVrRefresh = null;
        target.mRvList = null;
    }
}
