/*
 * Sets the five view fields of SiteFragment from the inflated layout by id, failing when a
 * required view is missing or of the wrong type. unbind nulls the same fields and the stored
 * target, so a second unbind throws.
 */
package com.welritor.club.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class SiteFragment_ViewBinding implements Unbinder {
    public SiteFragment target;

    public SiteFragment_ViewBinding(SiteFragment target, View source) {
        this.target = target;

        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
        target.mLlSiteToast = Utils.findRequiredView(source, R.id.ll_site_toast, "field 'mLlSiteToast'");
        target.mIvTriangle = Utils.findRequiredView(source, R.id.iv_right_triangle, "field 'mIvTriangle'");
        target.mTvSiteToast = Utils.findRequiredViewAsType(source, R.id.tv_site_toast, "field 'mTvSiteToast'", TextView.class);
    }

    @Override
    public void unbind() {
        SiteFragment target = this.target;
        // The target reference doubles as the bound flag, so a repeated unbind is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCommonList = null;
        target.mSwipeContainer = null;
        target.mLlSiteToast = null;
        target.mIvTriangle = null;
        target.mTvSiteToast = null;
    }
}
