/*
 * Looks up the goods-detail screen's views in a root view by resource id and stores each one in a
 * field of the target activity, then clears them all again in unbind(). The constructor must run
 * after the layout that holds these ids has been inflated into source. Every lookup is required,
 * so a missing id, or a view of the wrong class, throws at once. unbind() is one-shot, and a
 * second call throws.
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

public class DetailGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind(). A null value is how unbind()
     * knows the bindings were already cleared.
     */
    public DetailGoodsActivity target;

    /**
     * Each lookup searches source for one id. The quoted text only names the field in the
     * exception thrown when the view is absent or, for typed lookups, not of the given class. Four
     * views (rl_tab, view_indicator, v_line_b, v_line1_b) are stored as plain View, so no class
     * check is made on them.
     */
    public DetailGoodsActivity_ViewBinding(DetailGoodsActivity target, View source) {
        this.target = target;

        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
        target.mRlTab = Utils.findRequiredView(source, R.id.rl_tab, "field 'mRlTab'");
        target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
        target.mTvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'mTvEvaluate'", TextView.class);
        target.mViewIndicator = Utils.findRequiredView(source, R.id.view_indicator, "field 'mViewIndicator'");
        target.mLlBottomContain = Utils.findRequiredViewAsType(source, R.id.ll_bottom_contain, "field 'mLlBottomContain'", LinearLayout.class);
        target.mLlLikeContain = Utils.findRequiredViewAsType(source, R.id.ll_like_contain, "field 'mLlLikeContain'", LinearLayout.class);
        target.mIvLikeImg = Utils.findRequiredViewAsType(source, R.id.iv_like_img, "field 'mIvLikeImg'", ImageView.class);
        target.mTvLikesNum = Utils.findRequiredViewAsType(source, R.id.tv_likes_num, "field 'mTvLikesNum'", TextView.class);
        target.mVLineB = Utils.findRequiredView(source, R.id.v_line_b, "field 'mVLineB'");
        target.mLlGoodsContain = Utils.findRequiredViewAsType(source, R.id.ll_goods_contain, "field 'mLlGoodsContain'", LinearLayout.class);
        target.mVLine1B = Utils.findRequiredView(source, R.id.v_line1_b, "field 'mVLine1B'");
        target.mLlCommentContain = Utils.findRequiredViewAsType(source, R.id.ll_comment_contain, "field 'mLlCommentContain'", LinearLayout.class);
        target.mIvCommentImg = Utils.findRequiredViewAsType(source, R.id.iv_comment_img, "field 'mIvCommentImg'", ImageView.class);
        target.mtvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mtvCommentNum'", TextView.class);
        target.mLlEnterContain = Utils.findRequiredViewAsType(source, R.id.ll_enter_contain, "field 'mLlEnterContain'", LinearLayout.class);
        target.mIvFly = Utils.findRequiredViewAsType(source, R.id.iv_fly, "field 'mIvFly'", ImageView.class);
        target.mTvEnter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'mTvEnter'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the views can still be nulled
        // after this binding stops referring to the activity.
        DetailGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference means the activity no longer holds its view hierarchy
        // through these fields. Nothing else in this class refers to them afterwards.
        target.mRvCommonList = null;
        target.mSwipeContainer = null;
        target.mRlTab = null;
        target.mTvIntroduce = null;
        target.mTvEvaluate = null;
        target.mViewIndicator = null;
        target.mLlBottomContain = null;
        target.mLlLikeContain = null;
        target.mIvLikeImg = null;
        target.mTvLikesNum = null;
        target.mVLineB = null;
        target.mLlGoodsContain = null;
        target.mVLine1B = null;
        target.mLlCommentContain = null;
        target.mIvCommentImg = null;
        target.mtvCommentNum = null;
        target.mLlEnterContain = null;
        target.mIvFly = null;
        target.mTvEnter = null;
    }
}
