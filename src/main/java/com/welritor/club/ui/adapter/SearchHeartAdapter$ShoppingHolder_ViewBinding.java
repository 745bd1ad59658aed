/*
 * Finds the four views of an experience search row by id and stores them in a ShoppingHolder, then
 * clears them on unbind. A missing id or a wrong view class makes the lookup throw.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class SearchHeartAdapter$ShoppingHolder_ViewBinding implements Unbinder {
    public SearchHeartAdapter.ShoppingHolder target;

    public SearchHeartAdapter$ShoppingHolder_ViewBinding(SearchHeartAdapter.ShoppingHolder target, View source) {
        this.target = target;

        target.mIvExperience = Utils.findRequiredViewAsType(source, R.id.iv_experience, "field 'mIvExperience'", ImageView.class);
        // The title field is read from the tv_goods_title id.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvTitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulling target first makes a second unbind throw IllegalStateException rather than clear
        // twice.
        SearchHeartAdapter.ShoppingHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvExperience = null;
        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mTvDate = null;
    }
}
