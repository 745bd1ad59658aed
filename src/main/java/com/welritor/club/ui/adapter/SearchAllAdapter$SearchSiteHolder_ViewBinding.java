/*
 * Binds the seven views of a site row holder. The constructor finds each view by id in the row's
 * root view and assigns it to the holder, and unbind sets them back to null. The target field
 * doubles as the bound flag, so calling unbind a second time throws IllegalStateException.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class SearchAllAdapter$SearchSiteHolder_ViewBinding implements Unbinder {
    public SearchAllAdapter.SearchSiteHolder target;

    public SearchAllAdapter$SearchSiteHolder_ViewBinding(SearchAllAdapter.SearchSiteHolder target, View source) {
        this.target = target;

        // Every id here must exist in the site row layout with the stated class, or construction
        // throws.
        target.mLlSiteContain = Utils.findRequiredViewAsType(source, R.id.ll_site_contain, "field 'mLlSiteContain'", LinearLayout.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
        target.mIvSiteCountry = Utils.findRequiredViewAsType(source, R.id.iv_site_country, "field 'mIvSiteCountry'", ImageView.class);
        target.mTvSiteDesc = Utils.findRequiredViewAsType(source, R.id.tv_site_desc, "field 'mTvSiteDesc'", TextView.class);
        // tv_enter and ll_country reuse ids from the goods row layout. Lookup is scoped to this
        // row's source view, so the two holders do not pick up each other's views.
        target.mTvEnter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'mTvEnter'", TextView.class);
        target.mLlCountry = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'mLlCountry'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchAllAdapter.SearchSiteHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlSiteContain = null;
        target.mIvLogo = null;
        target.mTvSiteName = null;
        target.mIvSiteCountry = null;
        target.mTvSiteDesc = null;
        target.mTvEnter = null;
        target.mLlCountry = null;
    }
}
