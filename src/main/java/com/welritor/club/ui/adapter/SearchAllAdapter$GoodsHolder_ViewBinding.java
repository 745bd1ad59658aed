/*
 * Binds the views of a goods row holder. The constructor looks up each required view by resource
 * id inside the row's root view and stores it in the holder's public fields. unbind clears those
 * fields again. unbind must come after construction, and a second unbind throws
 * IllegalStateException because the first call already set the target to null.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public final class SearchAllAdapter$GoodsHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It is null once unbind has run, and that null is how a
     * repeated unbind is detected.
     */
    public SearchAllAdapter.GoodsHolder target;

    public SearchAllAdapter$GoodsHolder_ViewBinding(SearchAllAdapter.GoodsHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from the row or the view has
        // the wrong class. So the inflated layout must contain every one of these ids with the
        // stated type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_good_img, "field 'mIvGoodsImg'", ImageView.class);
        target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'mTvGoodsTitle'", TextView.class);
        target.mIvCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'mIvCountry'", ImageView.class);
        target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvCountry'", TextView.class);
        target.mTvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvGoodsDesc'", TextView.class);
        target.mTvEnterSite = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'mTvEnterSite'", TextView.class);
        target.mLlContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'mLlContain'", LinearLayout.class);
        // These fields are declared as plain View, so the untyped lookup is used and no cast is
        // needed.
        target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'mViewLine1'");
        target.mContain = Utils.findRequiredView(source, R.id.contain, "field 'mContain'");
        target.mLlCountryContain = Utils.findRequiredView(source, R.id.ll_country, "field 'mLlCountryContain'");
        target.mClSearchTip = Utils.findRequiredViewAsType(source, R.id.cl_search_tip, "field 'mClSearchTip'", ConstraintLayout.class);
        target.mIvSearchTip = Utils.findRequiredViewAsType(source, R.id.iv_search_tip, "field 'mIvSearchTip'", ImageView.class);
        target.mTvSearchTip = Utils.findRequiredViewAsType(source, R.id.tv_search_tip, "field 'mTvSearchTip'", TextView.class);
        target.mViewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'mViewLine2'");
    }

    @Override
    public void unbind() {
        SearchAllAdapter.GoodsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target reference first marks the binding as spent. The nulling that follows
        // lets the holder stop referencing the row's views.
        this.target = null;

        target.mTvTitle = null;
        target.mIvGoodsImg = null;
        target.mTvGoodsTitle = null;
        target.mIvCountry = null;
        target.mTvCountry = null;
        target.mTvGoodsDesc = null;
        target.mTvEnterSite = null;
        target.mLlContain = null;
        target.mViewLine1 = null;
        target.mContain = null;
        target.mLlCountryContain = null;
        target.mClSearchTip = null;
        target.mIvSearchTip = null;
        target.mTvSearchTip = null;
        target.mViewLine2 = null;
    }
}
