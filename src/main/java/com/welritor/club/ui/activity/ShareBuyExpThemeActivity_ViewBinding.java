/*
 * Connects a ShareBuyExpThemeActivity's list and refresh container to views in its layout, then
 * clears them again. The constructor fills both fields from the source view, and unbind releases
 * them a single time.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class ShareBuyExpThemeActivity_ViewBinding implements Unbinder {
    public ShareBuyExpThemeActivity target;

    public ShareBuyExpThemeActivity_ViewBinding(ShareBuyExpThemeActivity target, View source) {
        this.target = target;

        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ShareBuyExpThemeActivity target = this.target;
        // Target is nulled as soon as it is read, so a second unbind finds null here and throws
        // rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCommonList = null;
        target.mSwipeContainer = null;
    }
}
