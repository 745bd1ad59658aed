/*
 * Connects a PhotoMultiAdapter.PhotoMultiHolder to one photo cell: the constructor looks up the
 * root, image and check box by id, failing with an error that names the field if one is missing,
 * and unbind nulls the three fields and the target and throws on a repeated call.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class PhotoMultiAdapter$PhotoMultiHolder_ViewBinding implements Unbinder {

    public PhotoMultiAdapter.PhotoMultiHolder target;

    public PhotoMultiAdapter$PhotoMultiHolder_ViewBinding(PhotoMultiAdapter.PhotoMultiHolder target, View source) {
        this.target = target;
        // The root field is read from the photo_multi_view_2 id, not view_root as in the camera
        // holder.
        target.mViewRoot = Utils.findRequiredView(source, R.id.photo_multi_view_2, "field 'mViewRoot'");
        target.mIvPhotoShow = Utils.findRequiredViewAsType(source, R.id.iv_photo_show, "field 'mIvPhotoShow'", ImageView.class);
        target.mCbPhotoChecked = Utils.findRequiredViewAsType(source, R.id.cb_photo_checked, "field 'mCbPhotoChecked'", CheckBox.class);
    }

    @Override
    public void unbind() {
        PhotoMultiAdapter.PhotoMultiHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewRoot = null;
        target.mIvPhotoShow = null;
        target.mCbPhotoChecked = null;
    }
}
