/*
 * Finds each bound view of IncomeDetailActivity in the given root view by id, assigns it to the
 * matching field, and clears those fields again on unbind. This constructor has to run, through
 * ButterKnife.bind, before the activity uses any of these fields. A binding can be unbound only
 * once.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class IncomeDetailActivity_ViewBinding implements Unbinder {

    public IncomeDetailActivity target;

    public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // description string names the field in that error.
        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
        target.mTabAll = Utils.findRequiredViewAsType(source, R.id.tab_all, "field 'mTabAll'", TextView.class);
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
        target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mViewLine4 = Utils.findRequiredView(source, R.id.view_line_4, "field 'mViewLine4'");
        target.mIvGoShare = Utils.findRequiredViewAsType(source, R.id.iv_go_share, "field 'mIvGoShare'", ImageView.class);
        target.mIvGoShop = Utils.findRequiredViewAsType(source, R.id.iv_go_shop, "field 'mIvGoShop'", ImageView.class);
        target.mConsShareShop = Utils.findRequiredViewAsType(source, R.id.cons_share_shop, "field 'mConsShareShop'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        IncomeDetailActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // After unbind, the activity's view fields no longer refer to views.
        target.mRvCommonList = null;
        target.mSwipeContainer = null;
        target.mTabAll = null;
        target.mTv1 = null;
        target.mTv2 = null;
        target.mViewLine = null;
        target.mViewLine4 = null;
        target.mIvGoShare = null;
        target.mIvGoShop = null;
        target.mConsShareShop = null;
    }
}
