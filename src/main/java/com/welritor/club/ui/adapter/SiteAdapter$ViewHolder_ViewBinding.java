/*
 * Wires each view of one site row into the matching public field of SiteAdapter.ViewHolder, and
 * later clears those fields. The constructor looks up every view by resource id in the inflated
 * row and assigns it straight to the holder. It runs from ButterKnife.bind inside the holder's
 * constructor, so all fields are filled before the holder sizes them or any bind happens. unbind
 * drops every reference and may be called only once per binding.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.FlowLayout;

public class SiteAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields this binding fills. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    public SiteAdapter.ViewHolder target;

    /**
     * Every lookup is required. If the layout lacks an id, or the view's class differs from the
     * requested type, ButterKnife throws with the quoted field description. A renamed or retyped
     * view in item_site therefore fails as soon as a row is created, not later when data is bound.
     */
    public SiteAdapter$ViewHolder_ViewBinding(SiteAdapter.ViewHolder target, View source) {
        this.target = target;

        // mViewRoot, mCategoryDivider and mFollowLayout are fetched as plain View without a type
        // check, because the holder only sizes them, sets their margins or toggles their
        // visibility.
        target.mViewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'mViewRoot'");
        target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_site_top, "field 'mLlTop'",
                LinearLayout.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'",
                ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'",
                TextView.class);
        target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'",
                ImageView.class);
        target.mTvCty = Utils.findRequiredViewAsType(source, R.id.tv_cty, "field 'mTvCty'",
                TextView.class);
        target.mCategoryDivider = Utils.findRequiredView(source, R.id.category_divider, "field "
                + "'mCategoryDivider'");
        target.mFlCat = Utils.findRequiredViewAsType(source, R.id.fl_cat, "field 'mFlCat'",
                FlowLayout.class);
        target.mTvSiteFollow = Utils.findRequiredViewAsType(source, R.id.tv_site_btn,
                "field " + "'mTvSiteFollow'",
                TextView.class);
        target.mIvSite = Utils.findRequiredViewAsType(source, R.id.iv_site, "field 'mIvSite'",
                ImageView.class);
        target.mFollowLayout = Utils.findRequiredView(source, R.id.ll_site_followed,
                "field 'mFollowLayout'");
        target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id
                .tv_site_follow_count, "field 'mTvFollowCount'", TextView.class);
        target.mIvFollowIcon = Utils.findRequiredViewAsType(source, R.id.iv_follow_icon,
                "field " + "'mIvFollowIcon'",
                ImageView.class);
        target.mTvShortTitle = Utils.findRequiredViewAsType(source, R.id.tv_site_subtitle,
                "field 'mTvShortTitle'", TextView.class);
        target.mRvSiteGoods = Utils.findRequiredViewAsType(source, R.id.rv_site_goods,
                "field 'mRvSiteGoods'",
                RecyclerView.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_site_bottom, "field " +
                "'mLlBottom'", LinearLayout.class);
        target.mFlProm = Utils.findRequiredViewAsType(source, R.id.fl_prom, "field 'mFlProm'",
                FlowLayout.class);
    }

    /**
     * Takes the holder out of this binding before nulling each view field, so the holder no longer
     * keeps the row's views reachable through this object. The fields listed here must stay in
     * step with those assigned in the constructor, or a view reference would survive unbinding.
     */
    @Override
    public void unbind() {
        SiteAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws, instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewRoot = null;
        target.mLlTop = null;
        target.mIvLogo = null;
        target.mTvName = null;
        target.mIvFlag = null;
        target.mTvCty = null;
        target.mCategoryDivider = null;
        target.mFlCat = null;
        target.mTvSiteFollow = null;
        target.mIvSite = null;
        target.mFollowLayout = null;
        target.mTvFollowCount = null;
        target.mIvFollowIcon = null;
        target.mTvShortTitle = null;
        target.mRvSiteGoods = null;
        target.mLlBottom = null;
        target.mFlProm = null;
    }
}
