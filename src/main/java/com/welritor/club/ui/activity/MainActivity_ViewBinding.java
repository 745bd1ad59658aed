/*
 * Fills the home activity's eight view fields from a root view and clears them on unbind. The five
 * tab icons and the coin label are looked up with a class check, while mTvFoot and mIvRed are
 * taken as plain views with no cast. unbind nulls target before clearing the fields, so a second
 * call throws.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welritor.club.R;

/**
 * APP首页Activity_ViewBinding
 */

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mIvTabOne = Utils.findRequiredViewAsType(source, R.id.iv_tab_one, "field 'mIvTabOne'", ImageView.class);
        target.mIvTabTwo = Utils.findRequiredViewAsType(source, R.id.iv_tab_two, "field 'mIvTabTwo'", ImageView.class);
        target.mIvTabThree = Utils.findRequiredViewAsType(source, R.id.iv_tab_three, "field 'mIvTabThree'", ImageView.class);
        target.mIvTabFour = Utils.findRequiredViewAsType(source, R.id.iv_tab_four, "field 'mIvTabFour'", ImageView.class);
        target.mIvTabFive = Utils.findRequiredViewAsType(source, R.id.iv_tab_five, "field 'mIvTabFive'", ImageView.class);
        // No class is requested for these two lookups, so the fields receive plain views.
        target.mTvFoot = Utils.findRequiredView(source, R.id.tv_foot, "field 'mTvFoot'");
        target.mIvRed = Utils.findRequiredView(source, R.id.iv_red, "field 'mIvRed'");
        target.mTvGetCoin = Utils.findRequiredViewAsType(source, R.id.tv_get_coin, "field 'mTvGetCoin'", TextView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTabOne = null;
        target.mIvTabTwo = null;
        target.mIvTabThree = null;
        target.mIvTabFour = null;
        target.mIvTabFive = null;
        target.mTvFoot = null;
        target.mIvRed = null;
        target.mTvGetCoin = null;
    }
}
