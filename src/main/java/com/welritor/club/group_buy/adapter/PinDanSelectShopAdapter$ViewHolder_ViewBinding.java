/*
 * Looks up the eleven views of a PinDanSelectShopAdapter.ViewHolder row by id and assigns them to
 * the holder's fields. Nine are checked as ImageView or TextView, and the two divider lines are
 * kept as plain View. unbind nulls all eleven fields and refuses a second call.
 */
package com.welritor.club.group_buy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class PinDanSelectShopAdapter$ViewHolder_ViewBinding implements Unbinder
{
  public PinDanSelectShopAdapter.ViewHolder target;

  public PinDanSelectShopAdapter$ViewHolder_ViewBinding(PinDanSelectShopAdapter.ViewHolder target, View source)
  {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has a different
    // type, so the layout and the holder's fields must stay in step.
    target.mIvShopPic = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic, "field 'mIvShopPic'", ImageView.class);
    target.mIvShopTag = Utils.findRequiredViewAsType(source, R.id.iv_shop_tag, "field 'mIvShopTag'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvCountry'", TextView.class);
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvReferencePrice = Utils.findRequiredViewAsType(source, R.id.tv_reference_price, "field 'mTvReferencePrice'", TextView.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    target.mIvNationalFlat = Utils.findRequiredViewAsType(source, R.id.iv_national_flat, "field 'mIvNationalFlat'", ImageView.class);
    // The divider lines need no particular type, so findRequiredView returns them as plain View
    // without a cast check.
    target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'mViewLine1'");
    target.mViewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'mViewLine2'");

  }

  @Override
  public void unbind()
  {
    PinDanSelectShopAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the check above.
    this.target = null;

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
