/*
 * ButterKnife binder that fills the splash screen's three view fields from the inflated layout and
 * clears them again on unbind.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.RoundProgressBar;

public class LoadingActivity_ViewBinding implements Unbinder {
    public LoadingActivity target;

    public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout change
        // fails at bind time.
        target.mRpbJump = Utils.findRequiredViewAsType(source, R.id.rpb_jump, "field 'mRpbJump'", RoundProgressBar.class);
        target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
        target.mIvLoadingLogo = Utils.findRequiredViewAsType(source, R.id.iv_loading_logo, "field 'mIvLoadingLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoadingActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRpbJump = null;
        target.mIvLoading = null;
        target.mIvLoadingLogo = null;
    }
}
