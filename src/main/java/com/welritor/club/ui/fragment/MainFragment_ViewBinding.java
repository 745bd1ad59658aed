/*
 * Looks up the eight annotated view fields of MainFragment by id in an inflated view and assigns
 * them. unbind sets them back to null and allows only one call.
 */
package com.welritor.club.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.dravirel.ui.widget.ArcHeaderView;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; unbind uses it to detect a repeated
     * call.
     */
    public MainFragment target;

    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is missing or the view has
        // another type. The layout must therefore contain all eight ids with matching types.
        target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'mSlidingTab'", SlidingTabLayout.class);
        target.mVpPromotion = Utils.findRequiredViewAsType(source, R.id.vp_promotion, "field 'mVpPromotion'", ViewPager.class);
        target.mViewLineMain = Utils.findRequiredView(source, R.id.view_line_main, "field 'mViewLineMain'");
        target.mViewLineMain1 = Utils.findRequiredView(source, R.id.view_line_main_1, "field 'mViewLineMain1'");
        target.mViewLineMain2 = Utils.findRequiredView(source, R.id.view_line_main_2, "field 'mViewLineMain2'");
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_main_top, "field 'mIvTop'", ArcHeaderView.class);
        target.mIvSecond = Utils.findRequiredViewAsType(source, R.id.iv_main_second, "field 'mIvSecond'", ArcHeaderView.class);
        target.mIvNewerGift = Utils.findRequiredViewAsType(source, R.id.iv_newer_gift, "field 'mIvNewerGift'", ImageView.class);
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the bound views.
        target.mSlidingTab = null;
        target.mVpPromotion = null;
        target.mViewLineMain = null;
        target.mViewLineMain1 = null;
        target.mViewLineMain2 = null;
        target.mIvTop = null;
        target.mIvSecond = null;
        target.mIvNewerGift = null;
    }
}
