/*
 * Looks up the seven views of a product search row under the given root, assigns them to
 * ShareSearchProductHolder's public fields, and clears them all again on unbind. The two area
 * views are fetched as plain View and the rest with a type check. A missing id stops construction
 * with an exception that names the field. The binding keeps its holder in target from construction
 * until unbind, and a second unbind throws IllegalStateException because target is already null.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ShareSearchProductAdapter$ShareSearchProductHolder_ViewBinding implements Unbinder {
    public ShareSearchProductAdapter.ShareSearchProductHolder target;

    public ShareSearchProductAdapter$ShareSearchProductHolder_ViewBinding(ShareSearchProductAdapter.ShareSearchProductHolder target, View source) {
        this.target = target;

        target.mIvProductIcon = Utils.findRequiredViewAsType(source, R.id.iv_product_icon, "field 'mIvProductIcon'", ImageView.class);
        target.mViewDescArea = Utils.findRequiredView(source, R.id.view_desc_area, "field 'mViewDescArea'");
        target.mTvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'mTvProductDesc'", TextView.class);
        target.mViewSiteArea = Utils.findRequiredView(source, R.id.view_site_area, "field 'mViewSiteArea'");
        target.mIvSiteLogo = Utils.findRequiredViewAsType(source, R.id.iv_site_logo, "field 'mIvSiteLogo'", ImageView.class);
        target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
        target.mIvGoProductDetail = Utils.findRequiredViewAsType(source, R.id.iv_go_product_detail, "field 'mIvGoProductDetail'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShareSearchProductAdapter.ShareSearchProductHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvProductIcon = null;
        target.mViewDescArea = null;
        target.mTvProductDesc = null;
        target.mViewSiteArea = null;
        target.mIvSiteLogo = null;
        target.mTvSiteName = null;
        target.mIvGoProductDetail = null;
    }
}
