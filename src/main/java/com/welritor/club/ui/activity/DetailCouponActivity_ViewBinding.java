/*
 * Connects a DetailCouponActivity to its layout with ButterKnife. The constructor looks up each
 * view by id in the given source view and stores it in the matching activity field, and unbind
 * clears those fields again. Each is meant to run once, in that order. The target reference also
 * records whether the bindings are still live, which is how unbind detects a second call.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class DetailCouponActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. Unbind sets this to null, so a non-null value means the
   * bindings are still live.
   */
  public DetailCouponActivity target;

  public DetailCouponActivity_ViewBinding(DetailCouponActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is missing from source or the view is not of
    // the requested class. The quoted text names the field in that failure, so a layout mismatch
    // shows up here rather than as a later null dereference.
    target.mVrRefresh = Utils.findRequiredViewAsType(source, R.id.vr_refresh, "field 'mVrRefresh'", VRefreshLayout.class);
    target.mArRecycle = Utils.findRequiredViewAsType(source, R.id.ar_recycle, "field 'mArRecycle'", AutoLoadRecyclerView.class);
    target.mLlBottomContain = Utils.findRequiredViewAsType(source, R.id.ll_bottom_contain, "field 'mLlBottomContain'", LinearLayout.class);
    target.mLlLikeContain = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'mLlLikeContain'", LinearLayout.class);
    target.mIvLikeImg = Utils.findRequiredViewAsType(source, R.id.iv_like_img, "field 'mIvLikeImg'", ImageView.class);
    target.mTvLikesNum = Utils.findRequiredViewAsType(source, R.id.tv_likes_num, "field 'mTvLikesNum'", TextView.class);
    // Divider views are stored as plain View, so only their presence is checked, not their class.
    target.mVLineB = Utils.findRequiredView(source, R.id.v_line_b, "field 'mVLineB'");
    target.mLlGoodsContain = Utils.findRequiredViewAsType(source, R.id.ll_goods_contain, "field 'mLlGoodsContain'", LinearLayout.class);
    target.mIvGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mIvGoodsImg'", ImageView.class);
    target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
    target.mVLine1B = Utils.findRequiredView(source, R.id.v_line1_b, "field 'mVLine1B'");
    target.mLlCommentContain = Utils.findRequiredViewAsType(source, R.id.ll_comment_contain, "field 'mLlCommentContain'", LinearLayout.class);
    target.mIvCommentImg = Utils.findRequiredViewAsType(source, R.id.iv_comment_img, "field 'mIvCommentImg'", ImageView.class);
    target.mtvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mtvCommentNum'", TextView.class);
    target.mLlEnterContain = Utils.findRequiredViewAsType(source, R.id.ll_enter_contain, "field 'mLlEnterContain'", LinearLayout.class);
    target.mIvFly = Utils.findRequiredViewAsType(source, R.id.iv_fly, "field 'mIvFly'", ImageView.class);
    target.mTvEnter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'mTvEnter'", TextView.class);
  }

  /**
   * CallSuper means any subclass that overrides this must still run the clearing below.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailCouponActivity target = this.target;
    // A second call throws instead of silently doing nothing, which exposes double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call.
    this.target = null;

    // After these assignments every bound field reads null, so any activity code that runs later
    // must not touch them.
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
