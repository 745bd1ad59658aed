/*
 * Finds the fifteen views of a ranked menu row in its inflated layout, stores them in the holder's
 * fields, and clears all of them on unbind. Most lookups also check the view's class. The two
 * point views and the two line views are fetched as plain View, which matches their field types. A
 * missing id makes the constructor throw, and the message names the field in quotes. Because
 * unbind nulls the stored target first, a second call throws IllegalStateException.
 */
package com.welritor.club.group_buy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class PinDanMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; the null check in unbind relies on this.
   */
  public PinDanMenuAdapter.ViewHolder target;

  public PinDanMenuAdapter$ViewHolder_ViewBinding(PinDanMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mClGroupBuyMenu = Utils.findRequiredViewAsType(source, R.id.cl_group_buy_menu, "field 'mClGroupBuyMenu'", ConstraintLayout.class);
    target.mTvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'mTvRanking'", TextView.class);
    // No class check here, since the field is declared as a plain View.
    target.mIvLeftPoint = Utils.findRequiredView(source, R.id.iv_left_point, "field 'mIvLeftPoint'");
    target.mIvRightPoint = Utils.findRequiredView(source, R.id.iv_right_point, "field 'mIvRightPoint'");
    target.mIvShopPic = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic, "field 'mIvShopPic'", ImageView.class);
    target.mIvShopTag = Utils.findRequiredViewAsType(source, R.id.iv_shop_tag, "field 'mIvShopTag'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvCountry'", TextView.class);
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvReferencePrice = Utils.findRequiredViewAsType(source, R.id.tv_reference_price, "field 'mTvReferencePrice'", TextView.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    target.mIvNationalFlat = Utils.findRequiredViewAsType(source, R.id.iv_national_flat, "field 'mIvNationalFlat'", ImageView.class);
    target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'mViewLine1'");
    target.mViewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
  }

  @Override
  public void unbind() {
    PinDanMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the null check instead of clearing
    // again.
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no view references
    // after unbinding.
    target.mClGroupBuyMenu = null;
    target.mTvRanking = null;
    target.mIvLeftPoint = null;
    target.mIvRightPoint = null;
    target.mIvShopPic = null;
    target.mIvShopTag = null;
    target.mTvProductName = null;
    target.mTvCountry = null;
    target.mTvSiteName = null;
    target.mTvPrice = null;
    target.mTvReferencePrice = null;
    target.mTvBuy = null;
    target.mIvNationalFlat = null;
    target.mViewLine1 = null;
    target.mViewLine2 = null;
  }
}
