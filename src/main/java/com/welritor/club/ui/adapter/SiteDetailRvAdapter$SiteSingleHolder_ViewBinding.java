/*
 * Links the five views of a hot-goods row to the fields of SiteDetailRvAdapter.SiteSingleHolder,
 * and clears them again. The lookups are required: an absent id or a view of a different class
 * throws with the quoted field name. unbind nulls everything once and throws if it is called
 * again.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class SiteDetailRvAdapter$SiteSingleHolder_ViewBinding implements
        Unbinder {

    public SiteDetailRvAdapter.SiteSingleHolder target;

    public SiteDetailRvAdapter$SiteSingleHolder_ViewBinding(SiteDetailRvAdapter
                                                                    .SiteSingleHolder target, View
                                                                    source) {
        // This runs from ButterKnife.bind in the holder's constructor, before the holder sizes any
        // of these fields.
        this.target = target;

        target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_single_rv_goods, "field "
                + "'mIvGoods'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_single_rv_title, "field "
                + "'mTvTitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_single_rv_desc, "field " +
                "'mTvDesc'", TextView.class);
        target.mTvGoBuy = Utils.findRequiredViewAsType(source, R.id.tv_single_rv_buy, "field " +
                "'mTvGoBuy'", TextView.class);
        target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_single_rv_line, "field " +
                "'mTvLine'", TextView.class);
    }

    @Override
    public void unbind() {
        // Detaches the holder first, so a repeated call meets a null target and throws.
        SiteDetailRvAdapter.SiteSingleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvGoods = null;
        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mTvGoBuy = null;
        target.mTvLine = null;
    }
}
