/*
 * Binds and releases SearchAllFragment's refresh layout and recycler for ButterKnife; the
 * constructor finds both in source and fails if either is missing or of the wrong type, and unbind
 * nulls them.
 */
package com.welritor.club.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class SearchAllFragment_ViewBinding implements Unbinder {
    public SearchAllFragment fragment;

    public SearchAllFragment_ViewBinding(SearchAllFragment fragment, View source) {
        this.fragment = fragment;
        // Views
        fragment.mVrRefresh = Utils.findRequiredViewAsType(source, R.id.vr_refresh, "field 'mVrRefresh'", VRefreshLayout.class);
        fragment.mArRecycle = Utils.findRequiredViewAsType(source, R.id.ar_recycle, "field 'mArRecycle'", AutoLoadRecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchAllFragment fragment = this.fragment;
        // Unbinding works once; a second call throws because the fragment reference was cleared.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        // Views
        fragment.mVrRefresh = null;
        fragment.mArRecycle = null;
    }
}
