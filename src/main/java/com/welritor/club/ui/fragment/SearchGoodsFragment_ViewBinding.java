/*
 * Finds the fragment's refresh layout and list by id in the inflated view and assigns them to its
 * fields, then nulls them again on unbind. findRequiredViewAsType fails if either view is missing
 * or has another type.
 */
package com.welritor.club.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class SearchGoodsFragment_ViewBinding implements Unbinder {
    public SearchGoodsFragment target;

    public SearchGoodsFragment_ViewBinding(SearchGoodsFragment target, View source) {
        this.target = target;

        target.mVrRefresh = Utils.findRequiredViewAsType(source, R.id.vr_refresh, "field 'mVrRefresh'", VRefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", AutoLoadRecyclerView.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a second unbind finds it null and throws.
        SearchGoodsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVrRefresh = null;
        target.mRvList = null;
    }
}
