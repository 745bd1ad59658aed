/*
 * Fills the activity's eight view fields from the inflated view and clears them again. The
 * constructor looks up each id with ButterKnife's Utils, and AsType calls also check the view
 * class, so a missing or wrongly typed view fails at bind time. Click listeners are not set here;
 * the activity sets them itself in initVariable.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class ExchangeGiftListActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    public ExchangeGiftListActivity activity;

    public ExchangeGiftListActivity_ViewBinding(ExchangeGiftListActivity activity, View view) {
        this.activity = activity;
        activity.mRvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'mRvList'", AutoLoadRecyclerView.class);
        activity.mSwipeContainer = Utils.findRequiredViewAsType(view, R.id.sr_list, "field 'mSwipeContainer'", VRefreshLayout.class);
        activity.mLlTop = Utils.findRequiredView(view, R.id.ll_top, "field 'mLlTop'");
        activity.mTvRecommend = Utils.findRequiredViewAsType(view, R.id.tv_recommend, "field 'mTvRecommend'", TextView.class);
        activity.mViewLineTop = Utils.findRequiredView(view, R.id.view_line_top, "field 'mViewLineTop'");
        activity.mTvSort = Utils.findRequiredViewAsType(view, R.id.tv_sort, "field 'mTvSort'", TextView.class);
        activity.mIvArrowUp = Utils.findRequiredView(view, R.id.iv_arrow_up, "field 'mIvArrowUp'");
        activity.mIvArrowDown = Utils.findRequiredView(view, R.id.iv_arrow_down, "field 'mIvArrowDown'");
    }

    /**
     * Can run only once: a second call throws IllegalStateException. Any use of the cleared fields
     * by the activity afterwards gets null.
     */
    @Override
    public void unbind() {
        ExchangeGiftListActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mRvList = null;
        activity.mSwipeContainer = null;
        activity.mLlTop = null;
        activity.mTvRecommend = null;
        activity.mViewLineTop = null;
        activity.mTvSort = null;
        activity.mIvArrowUp = null;
        activity.mIvArrowDown = null;
    }
}
