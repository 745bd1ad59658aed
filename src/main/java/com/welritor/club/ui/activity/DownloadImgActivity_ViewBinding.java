/*
 * Assigns the PhotoView with id ivImg to DownloadImgActivity's mIvImg and fails if the layout
 * lacks that id. unbind nulls the field again and throws when it is called a second time.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.github.chrisbanes.photoview.PhotoView;

public class DownloadImgActivity_ViewBinding implements Unbinder {
    public DownloadImgActivity target;

    public DownloadImgActivity_ViewBinding(DownloadImgActivity target, View source) {
        this.target = target;

        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'mIvImg'", PhotoView.class);
    }

    @Override
    public void unbind() {
        DownloadImgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImg = null;
    }
}
