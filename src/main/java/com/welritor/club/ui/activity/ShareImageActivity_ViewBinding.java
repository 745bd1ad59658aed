/*
 * Connects ShareImageActivity's seven views to its layout and clears them on unbind. The three
 * containers are looked up as plain Views, while the four image views are also checked to be
 * ImageViews. A missing id or a view of the wrong type makes the constructor throw.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ShareImageActivity_ViewBinding implements Unbinder {
    public ShareImageActivity target;

    public ShareImageActivity_ViewBinding(ShareImageActivity target, View source) {
        this.target = target;

        target.mLlShare = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare'");
        target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share_image, "field 'mIvShare'", ImageView.class);
        target.mIvFriend = Utils.findRequiredViewAsType(source, R.id.iv_wechat_friend, "field 'mIvFriend'", ImageView.class);
        target.mIvCircle = Utils.findRequiredViewAsType(source, R.id.iv_wechat_friends_circle, "field 'mIvCircle'", ImageView.class);
        target.mLlCircle = Utils.findRequiredView(source, R.id.ll_wechat_friend_circle, "field 'mLlCircle'");
        target.mLlSave = Utils.findRequiredView(source, R.id.ll_share_save, "field 'mLlSave'");
        target.mIvShareSave = Utils.findRequiredViewAsType(source, R.id.iv_share_save, "field 'mIvShareSave'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShareImageActivity target = this.target;
        // Clearing target first means a second unbind throws here instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlShare = null;
        target.mIvShare = null;
        target.mIvFriend = null;
        target.mIvCircle = null;
        target.mLlCircle = null;
        target.mLlSave = null;
        target.mIvShareSave = null;
    }
}
