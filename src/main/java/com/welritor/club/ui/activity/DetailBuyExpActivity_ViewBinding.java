/*
 * Connects DetailBuyExpActivity's twenty view fields to the views found by id under a given root,
 * and clears them all on unbind. The fields cover a title bar, a refreshable list, a bottom bar
 * with favorite, collection and comment entries, and an image for the send-flower animation. The
 * constructor uses a plain lookup where the field is a View and a type-checked lookup otherwise,
 * so a missing view or one of another type fails with an error naming the field. unbind can run
 * only once, because it clears the target first.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class DetailBuyExpActivity_ViewBinding implements Unbinder {
    public DetailBuyExpActivity target;

    public DetailBuyExpActivity_ViewBinding(DetailBuyExpActivity target, View source) {
        this.target = target;

        // Title bar: the container, back and share buttons, a small header image and the username
        // text.
        target.mLayerTitle = Utils.findRequiredView(source, R.id.layer_title, "field 'mLayerTitle'");
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        target.mTvUsernameTitle = Utils.findRequiredViewAsType(source, R.id.tv_username_title, "field 'mTvUsernameTitle'", TextView.class);
        target.mIvHeaderSmall = Utils.findRequiredViewAsType(source, R.id.iv_header_small, "field 'mIvHeaderSmall'", ImageView.class);
        // mTvFollowTitle is looked up as an ImageView, so the field's type must accept an
        // ImageView, whatever its name suggests.
        target.mTvFollowTitle = Utils.findRequiredViewAsType(source, R.id.tv_follow_title, "field 'mTvFollowTitle'", ImageView.class);
        // The list and its refresh container are bound under the same ids CouponSelectActivity
        // uses.
        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
        // Bottom bar: favorite, collection and comment each have a container View with an icon and
        // a text, and dividers sit between the groups.
        target.mViewFav = Utils.findRequiredView(source, R.id.view_fav, "field 'mViewFav'");
        target.mIvFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'mIvFav'", ImageView.class);
        target.mTvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'mTvFav'", TextView.class);
        target.mBottomDivider01 = Utils.findRequiredView(source, R.id.bottom_divider_01, "field 'mBottomDivider01'");
        target.mViewCollection = Utils.findRequiredView(source, R.id.view_collection, "field 'mViewCollection'");
        target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
        target.mTvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
        target.mBottomDivider02 = Utils.findRequiredView(source, R.id.bottom_divider_02, "field 'mBottomDivider02'");
        target.mViewComment = Utils.findRequiredView(source, R.id.view_comment, "field 'mViewComment'");
        target.mIvComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'mIvComment'", ImageView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        // Image used for the send-flower animation.
        target.mIvSendFlowerAnimation = Utils.findRequiredViewAsType(source, R.id.iv_send_flower_animation, "field 'mIvSendFlowerAnimation'", ImageView.class);
    }

    @Override public void unbind() {
        DetailBuyExpActivity target = this.target;
        // A second unbind throws because the target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each of the twenty fields set in the constructor is nulled here, in the same order.
        target.mLayerTitle = null;
        target.mIvBack = null;
        target.mIvShare = null;
        target.mTvUsernameTitle = null;
        target.mIvHeaderSmall = null;
        target.mTvFollowTitle = null;
        target.mRvCommonList = null;
        target.mSwipeContainer = null;
        target.mViewFav = null;
        target.mIvFav = null;
        target.mTvFav = null;
        target.mBottomDivider01 = null;
        target.mViewCollection = null;
        target.mIvCollection = null;
        target.mTvCollection = null;
        target.mBottomDivider02 = null;
        target.mViewComment = null;
        target.mIvComment = null;
        target.mTvComment = null;
        target.mIvSendFlowerAnimation = null;
    }
}
