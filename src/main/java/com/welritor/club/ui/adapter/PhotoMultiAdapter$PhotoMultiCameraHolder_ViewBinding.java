/*
 * Connects a PhotoMultiAdapter.PhotoMultiCameraHolder to its camera tile: the constructor finds
 * the root view and camera icon by id and stores them in the holder, and unbind clears both fields
 * and the target, throwing when called a second time.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welritor.club.R;

public class PhotoMultiAdapter$PhotoMultiCameraHolder_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    public PhotoMultiAdapter.PhotoMultiCameraHolder target;

    public PhotoMultiAdapter$PhotoMultiCameraHolder_ViewBinding(PhotoMultiAdapter.PhotoMultiCameraHolder target, View source) {
        this.target = target;
        target.mViewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'mViewRoot'");
        target.mIvToCamera = Utils.findRequiredViewAsType(source, R.id.iv_to_camera, "field 'mIvToCamera'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhotoMultiAdapter.PhotoMultiCameraHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewRoot = null;
        target.mIvToCamera = null;
    }
}
