/*
 * Links CouponSelectActivity's bound view fields to the views found by id under a given root, and
 * clears them again on unbind. The constructor looks up each view and, for most of them, checks
 * its type. A missing view or one of the wrong type makes the lookup fail with an error naming the
 * field.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class CouponSelectActivity_ViewBinding implements Unbinder {
    public CouponSelectActivity target;

    public CouponSelectActivity_ViewBinding(CouponSelectActivity target, View source) {
        this.target = target;

        target.mRlTop = Utils.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
        target.mTvGoldBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_gold_balance_title, "field 'mTvGoldBalanceTitle'", TextView.class);
        target.mTvGoldBalance = Utils.findRequiredViewAsType(source, R.id.tv_gold_balance, "field 'mTvGoldBalance'", TextView.class);
        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
        target.mIvSite = Utils.findRequiredViewAsType(source, R.id.iv_site, "field 'mIvSite'", ImageView.class);
        target.mTvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'mTvSite'", TextView.class);
    }

    /**
     * A second call throws because the target was already cleared; the target is dropped before
     * its fields are nulled.
     */
    @Override public void unbind() {
        CouponSelectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field the constructor set, so the activity keeps no views after unbind.
        target.mRlTop = null;
        target.mTvGoldBalanceTitle = null;
        target.mTvGoldBalance = null;
        target.mRvCommonList = null;
        target.mSwipeContainer = null;
        target.mIvSite = null;
        target.mTvSite = null;
    }
}
