/*
 * Looks up seventeen views of a topic detail layout and assigns them to the activity's fields: the
 * refresh container, the list, and a bottom bar of like, goods, comment and enter groups. Unbind
 * releases every one of them again. Binding must happen after the layout is set, and unbind is
 * allowed only once.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class DetailTopicActivity_ViewBinding implements Unbinder {
    public DetailTopicActivity target;

    /**
     * Each lookup uses the required variant, so a layout missing any of these ids fails here
     * rather than leaving a null field to crash later. The quoted field name is the text used in
     * that failure.
     */
    public DetailTopicActivity_ViewBinding(DetailTopicActivity target, View source) {
        this.target = target;

        // Ids and field names differ from the theme screen's binding: here swipe_container feeds
        // mVrRefresh and rvCommonList feeds mArRecycle.
        target.mVrRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mVrRefresh'", VRefreshLayout.class);
        target.mArRecycle = Utils.findRequiredViewAsType(source, R.id.rvCommonList, "field 'mArRecycle'", AutoLoadRecyclerView.class);
        target.mLlBottomContain = Utils.findRequiredViewAsType(source, R.id.llBottomContain, "field 'mLlBottomContain'", LinearLayout.class);
        target.mLlLikeContain = Utils.findRequiredViewAsType(source, R.id.llLikeContain, "field 'mLlLikeContain'", LinearLayout.class);
        target.mIvLikeImg = Utils.findRequiredViewAsType(source, R.id.ivLikeImg, "field 'mIvLikeImg'", ImageView.class);
        target.mTvLikesNum = Utils.findRequiredViewAsType(source, R.id.tvLikesNum, "field 'mTvLikesNum'", TextView.class);
        // The divider views mVLineB and mVLine1B are kept as plain View, with no type cast.
        target.mVLineB = Utils.findRequiredView(source, R.id.vLineB, "field 'mVLineB'");
        target.mLlGoodsContain = Utils.findRequiredViewAsType(source, R.id.llGoodsContain, "field 'mLlGoodsContain'", LinearLayout.class);
        target.mIvGoodsImg = Utils.findRequiredViewAsType(source, R.id.ivGoodsImg, "field 'mIvGoodsImg'", ImageView.class);
        target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'mTvGoods'", TextView.class);
        target.mVLine1B = Utils.findRequiredView(source, R.id.vLine1B, "field 'mVLine1B'");
        target.mLlCommentContain = Utils.findRequiredViewAsType(source, R.id.llCommentContain, "field 'mLlCommentContain'", LinearLayout.class);
        target.mIvCommentImg = Utils.findRequiredViewAsType(source, R.id.ivCommentImg, "field 'mIvCommentImg'", ImageView.class);
        target.mtvCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'mtvCommentNum'", TextView.class);
        target.mLlEnterContain = Utils.findRequiredViewAsType(source, R.id.llEnterContain, "field 'mLlEnterContain'", LinearLayout.class);
        target.mIvFly = Utils.findRequiredViewAsType(source, R.id.ivFly, "field 'mIvFly'", ImageView.class);
        target.mTvEnter = Utils.findRequiredViewAsType(source, R.id.tvEnter, "field 'mTvEnter'", TextView.class);
    }

    @Override
    public void unbind() {
        DetailTopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind hit the check above, so the bindings
        // are released exactly once.
        this.target = null;

        // Nulling each field drops the activity's references to the view tree, so those views can
        // be collected after the screen goes away.
        target.mVrRefresh = null;
        target.mArRecycle = null;
        target.mLlBottomContain = null;
        target.mLlLikeContain = null;
        target.mIvLikeImg = null;
        target.mTvLikesNum = null;
        target.mVLineB = null;
        target.mLlGoodsContain = null;
        target.mIvGoodsImg = null;
        target.mTvGoods = null;
        target.mVLine1B = null;
        target.mLlCommentContain = null;
        target.mIvCommentImg = null;
        target.mtvCommentNum = null;
        target.mLlEnterContain = null;
        target.mIvFly = null;
        target.mTvEnter = null;
    }
}
