/*
 * Binds AboutActivity's view fields for ButterKnife. The constructor looks up each id in the
 * source view and assigns it to the matching field, and the required lookups fail if a view is
 * missing or has the wrong type. unbind nulls every field and releases the target, so it can run
 * only once per binding.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        target.mIvAbout = Utils.findRequiredViewAsType(source, R.id.iv_about, "field 'mIvAbout'", ImageView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        target.mIvRemarkArrow = Utils.findRequiredViewAsType(source, R.id.iv_remark_arrow, "field 'mIvRemarkArrow'", ImageView.class);
        // The two rows are looked up as plain View, so no cast is made for them.
        target.mRlRemark = Utils.findRequiredView(source, R.id.rl_remark, "field 'mRlRemark'");
        target.mIvAboutUsArrow = Utils.findRequiredViewAsType(source, R.id.iv_about_us_arrow, "field 'mIvAboutUsArrow'", ImageView.class);
        target.mRlAboutUs = Utils.findRequiredView(source, R.id.rl_about_us, "field 'mRlAboutUs'");
        target.mTvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'mTvNew'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAbout = null;
        target.mTvVersion = null;
        target.mIvRemarkArrow = null;
        target.mRlRemark = null;
        target.mIvAboutUsArrow = null;
        target.mRlAboutUs = null;
        target.mTvNew = null;
    }
}
