/*
 * Fills the view fields of PhotoPreviewActivity from an inflated layout and clears them again on
 * unbind. Each lookup is a required one, so a missing id fails at bind time.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

/** ButterKnife 生成的绑定类，只做了 findViewById 操作，无其他逻辑 */
public class PhotoPreviewActivity_ViewBinding implements Unbinder {
    public PhotoPreviewActivity target;

    /**
     * source is the view tree to search. Each field gets the view with its id, and the typed
     * lookups also check the view's class.
     */
    public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target, View source) {
        this.target = target;

        target.mRlTitle = Utils.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
        target.mIvBack = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mCbPhotoChecked = Utils.findRequiredViewAsType(source, R.id.cb_photo_checked, "field 'mCbPhotoChecked'", CheckBox.class);
        target.mRlBottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom'");
        target.mTvCheckedNum = Utils.findRequiredViewAsType(source, R.id.tv_checked_num, "field 'mTvCheckedNum'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoPreviewActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlTitle = null;
        target.mIvBack = null;
        target.mViewPager = null;
        target.mCbPhotoChecked = null;
        target.mRlBottom = null;
        target.mTvCheckedNum = null;
    }
}
