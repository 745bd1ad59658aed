/*
 * Fills the three view fields of PhotoSingleActivity from an inflated layout and clears them again
 * on unbind. A missing required id fails at bind time.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

/** ButterKnife 生成的绑定类，只做了 findViewById 操作，无其他逻辑 */
public class PhotoSingleActivity_ViewBinding implements Unbinder {
    public PhotoSingleActivity target;

    public PhotoSingleActivity_ViewBinding(PhotoSingleActivity target, View source) {
        this.target = target;

        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", RecyclerView.class);
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
        target.mViewClick = Utils.findRequiredView(source, R.id.view_click, "field 'mViewClick'");
    }

    @Override
    public void unbind() {
        PhotoSingleActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCommonList = null;
        target.mIvArrow = null;
        target.mViewClick = null;
    }
}
