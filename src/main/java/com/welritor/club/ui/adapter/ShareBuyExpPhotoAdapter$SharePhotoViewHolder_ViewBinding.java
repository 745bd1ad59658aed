/*
 * Connects a SharePhotoViewHolder to the three views of its item layout and later detaches them.
 * The constructor looks up each id under the given root view and stores the typed view in the
 * holder's public fields, and unbind nulls those fields again. Create one per holder and call
 * unbind at most once, because a second call finds target null and throws IllegalStateException.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ShareBuyExpPhotoAdapter$SharePhotoViewHolder_ViewBinding implements Unbinder {
    public ShareBuyExpPhotoAdapter.SharePhotoViewHolder target;

    public ShareBuyExpPhotoAdapter$SharePhotoViewHolder_ViewBinding(ShareBuyExpPhotoAdapter.SharePhotoViewHolder target, View source) {
        this.target = target;

        target.mTvRecommendTag = Utils.findRequiredViewAsType(source, R.id.tv_recommend_tag, "field 'mTvRecommendTag'", TextView.class);
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
        target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShareBuyExpPhotoAdapter.SharePhotoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRecommendTag = null;
        target.mIvPhoto = null;
        target.mIvDelete = null;
    }
}
