/*
 * Copies the refresh layout and list found in the inflated layout into the fragment's fields, and
 * clears them again on unbind.
 */
package com.welritor.club.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class SearchTopicFragment_ViewBinding implements Unbinder {
    public SearchTopicFragment target;

    public SearchTopicFragment_ViewBinding(SearchTopicFragment target, View source) {
        this.target = target;

        target.mVrRefresh = Utils.findRequiredViewAsType(source, R.id.mVrRefresh, "field 'mVrRefresh'", VRefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.mRvList, "field 'mRvList'", AutoLoadRecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchTopicFragment target = this.target;
        // Unbind works once: target is cleared first, so a second call throws instead of touching
        // the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVrRefresh = null;
        target.mRvList = null;
    }
}
