/*
 * Finds the fifteen views of a goods search row by id in the given root view and stores them in
 * the holder's fields, then clears those fields again on unbind. Each required lookup throws if
 * its id is missing. Typed lookups also throw if the view at that id has a different class, and
 * the exception names the field. The binding keeps the holder in target until unbind, which may be
 * called only once.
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

public class SearchGoodsAdapter$GoodsHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the holder. A null value means the bindings were already
     * cleared.
     */
    public SearchGoodsAdapter.GoodsHolder target;

    /**
     * Lookups run in order against source. If one throws, the fields assigned before it stay set.
     */
    public SearchGoodsAdapter$GoodsHolder_ViewBinding(SearchGoodsAdapter.GoodsHolder target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mIvGoodsImg'", ImageView.class);
        target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'", TextView.class);
        target.mIvCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'mIvCountry'", ImageView.class);
        target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvCountry'", TextView.class);
        target.mTvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'mTvGoodsDesc'", TextView.class);
        target.mTvEnterSite = Utils.findRequiredViewAsType(source, R.id.tv_enter_site, "field 'mTvEnterSite'", TextView.class);
        target.mLlContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'mLlContain'", LinearLayout.class);
        // This lookup and those for mContain, mLlCountryContain and mViewLine2 are untyped, so any
        // view class at these ids is accepted and stored as a plain View.
        target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'mViewLine1'");
        target.mContain = Utils.findRequiredView(source, R.id.rl_contain, "field 'mContain'");
        target.mLlCountryContain = Utils.findRequiredView(source, R.id.ll_country_contain, "field 'mLlCountryContain'");
        target.mClSearchTip = Utils.findRequiredViewAsType(source, R.id.cl_search_tip, "field 'mClSearchTip'", ConstraintLayout.class);
        target.mIvSearchTip = Utils.findRequiredViewAsType(source, R.id.iv_search_tip, "field 'mIvSearchTip'", ImageView.class);
        target.mTvSearchTip = Utils.findRequiredViewAsType(source, R.id.tv_search_tip, "field 'mTvSearchTip'", TextView.class);
        target.mViewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
    }

    /**
     * target is read and nulled before the fields are cleared, so a second call throws
     * IllegalStateException instead of clearing again.
     */
    @Override
    public void unbind() {
        SearchGoodsAdapter.GoodsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's view references even if the holder object itself
        // lives on.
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
