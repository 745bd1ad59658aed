/*
 * Fills TopicListActivity's two view fields by looking up their IDs in a source view. The lookup
 * fails if either view is missing or has the wrong type. unbind nulls both fields and allows only
 * one call.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class TopicListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value marks the bindings as cleared.
     */
    public TopicListActivity target;
    
    public TopicListActivity_ViewBinding(TopicListActivity target, View source) {
        this.target = target;
        target.mRvPromotionList = Utils.findRequiredViewAsType(source, R.id.rv_promotion_list, "field 'mRvPromotionList'", AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    }
    
    @Override
    public void unbind() {
        TopicListActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.mRvPromotionList = null;
        target.mSwipeContainer = null;
    }
}
