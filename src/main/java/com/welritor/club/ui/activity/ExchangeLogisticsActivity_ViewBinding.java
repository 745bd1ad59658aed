/*
 * Fills the activity's two list fields, the recycler view and its refresh layout, from the
 * inflated view, failing at bind time if either is missing or of the wrong type. unbind clears
 * them and may run only once.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class ExchangeLogisticsActivity_ViewBinding implements Unbinder {
    public ExchangeLogisticsActivity activity;

    public ExchangeLogisticsActivity_ViewBinding(ExchangeLogisticsActivity activity, View view) {
        this.activity = activity;
        activity.mRvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'mRvList'", AutoLoadRecyclerView.class);
        activity.mSwipeContainer = Utils.findRequiredViewAsType(view, R.id.sr_list, "field 'mSwipeContainer'", VRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds null here and throws IllegalStateException.
        ExchangeLogisticsActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mRvList = null;
        activity.mSwipeContainer = null;
    }
}
