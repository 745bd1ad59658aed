/*
 * Connects PromotionCateActivity's two view fields to views found by id under a source view, and
 * clears them on unbind. findRequiredViewAsType fails at once if a view is missing or of the wrong
 * type, and unbind can run only once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class PromotionCateActivity_ViewBinding implements Unbinder {
    public PromotionCateActivity target;

    public PromotionCateActivity_ViewBinding(PromotionCateActivity target, View source) {
        this.target = target;

        target.mRvPromotionList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvPromotionList'", AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PromotionCateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvPromotionList = null;
        target.mSwipeContainer = null;
    }
}
