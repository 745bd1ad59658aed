/*
 * Attaches AboutUsFragment's five view fields to the views in source by id: two as plain Views,
 * three checked as ImageView or TextView. unbind clears them again and drops the fragment
 * reference, so a second unbind throws IllegalStateException.
 */
package com.welritor.club.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
    public AboutUsFragment target;

    public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
        this.target = target;

        // Required lookups make a layout that lacks any of these ids fail here, before initView
        // touches the fields.
        target.mRlShow = Utils.findRequiredView(source, R.id.id_rl_show, "field 'mRlShow'");
        target.mIvArrow = Utils.findRequiredView(source, R.id.id_iv_arrow, "field 'mIvArrow'");
        target.mIvAbout = Utils.findRequiredViewAsType(source, R.id.id_iv_about, "field 'mIvAbout'", ImageView.class);
        target.mTvAbout = Utils.findRequiredViewAsType(source, R.id.id_tv_about, "field 'mTvAbout'", TextView.class);
        target.mTvAboutDesc = Utils.findRequiredViewAsType(source, R.id.id_tv_about_desc, "field 'mTvAboutDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutUsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment keeps no references into the released view tree.
        target.mRlShow = null;
        target.mIvArrow = null;
        target.mIvAbout = null;
        target.mTvAbout = null;
        target.mTvAboutDesc = null;
    }
}
