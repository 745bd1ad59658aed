/*
 * Binds the list and refresh container of a FoundProductFragment's layout to its fields, looked up
 * by id and checked by type, and nulls them again on unbind. A lookup throws if the id is absent
 * or the view has another type.
 */
package com.welritor.club.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class FoundProductFragment_ViewBinding
implements Unbinder {
    public FoundProductFragment target;

    public FoundProductFragment_ViewBinding(FoundProductFragment foundProductFragment, View view) {
        this.target = foundProductFragment;
        foundProductFragment.mRvCommonList = Utils.findRequiredViewAsType(view, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        foundProductFragment.mSwipeContainer = Utils.findRequiredViewAsType(view, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FoundProductFragment foundProductFragment = this.target;
        if (foundProductFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so a repeated unbind throws instead of quietly
        // succeeding.
        this.target = null;
        foundProductFragment.mRvCommonList = null;
        foundProductFragment.mSwipeContainer = null;
    }
}
