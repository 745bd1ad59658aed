/*
 * Fills the bound fields of CouponCenterActivity from a view hierarchy and clears them again
 * through ButterKnife's Unbinder interface. The constructor looks up the list and the refresh
 * container by id, failing if either is missing or of the wrong type, and resolves the background
 * color.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class CouponCenterActivity_ViewBinding implements Unbinder {
    public CouponCenterActivity target;

    /**
     * The quoted field names appear in the error message when a lookup fails.
     */
    public CouponCenterActivity_ViewBinding(CouponCenterActivity target, View source) {
        this.target = target;

        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
        target.mContentBg = ContextCompat.getColor(source.getContext(), R.color.bg_content_color);
    }

    /**
     * Only one call is allowed, because the first one nulls target and a second one throws. The
     * color is a plain int and is not reset.
     */
    @Override
    public void unbind() {
        CouponCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCommonList = null;
        target.mSwipeContainer = null;
    }
}
