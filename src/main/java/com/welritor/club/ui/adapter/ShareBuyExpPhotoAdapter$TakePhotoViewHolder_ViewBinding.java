/*
 * Fills the one ImageView field of a TakePhotoViewHolder from its layout by id and clears it again
 * on unbind. The holder stays referenced in target only until unbind, which nulls both target and
 * the field, so a repeated unbind throws IllegalStateException.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ShareBuyExpPhotoAdapter$TakePhotoViewHolder_ViewBinding implements Unbinder {
    public ShareBuyExpPhotoAdapter.TakePhotoViewHolder target;

    public ShareBuyExpPhotoAdapter$TakePhotoViewHolder_ViewBinding(ShareBuyExpPhotoAdapter.TakePhotoViewHolder target, View source) {
        this.target = target;

        target.mIvSingleView = Utils.findRequiredViewAsType(source, R.id.iv_take_pic, "field 'mIvSingleView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShareBuyExpPhotoAdapter.TakePhotoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvSingleView = null;
    }
}
