/*
 * Binds a tag-products row's eight fields to its layout and clears them in unbind. Four of them
 * are kept as plain View: the top view, the bottom view, and the recommend icon and text. The
 * holder only sizes, colors or shows these four.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class RecommendAdapter$TagProductsViewHolder_ViewBinding implements Unbinder {
  public RecommendAdapter.TagProductsViewHolder target;

  public RecommendAdapter$TagProductsViewHolder_ViewBinding(RecommendAdapter.TagProductsViewHolder target,
      View source) {
    this.target = target;

    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    target.mIvGoodsRecommend = Utils.findRequiredView(source, R.id.iv_goods_recommend, "field 'mIvGoodsRecommend'");
    target.mTvGoodsRecommend = Utils.findRequiredView(source, R.id.tv_goods_recommend, "field 'mTvGoodsRecommend'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    // The id here is rcProduct, which is named in a different style from the other ids. Renaming
    // it in the layout means changing this line and the holder annotation together.
    target.mRcProduct = Utils.findRequiredViewAsType(source, R.id.rcProduct, "field 'mRcProduct'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendAdapter.TagProductsViewHolder target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTop = null;
    target.mViewBottom = null;
    target.mIvGoodsRecommend = null;
    target.mTvGoodsRecommend = null;
    target.mTvTitle = null;
    target.mIvMore = null;
    target.mTvSubTitle = null;
    target.mRcProduct = null;
  }
}
