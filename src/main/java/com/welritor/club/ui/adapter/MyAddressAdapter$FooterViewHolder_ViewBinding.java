/*
 * Fills a FooterViewHolder's one tip-view field from its item view and later clears it. unbind
 * nulls this.target before the field, so a second unbind call throws instead of running twice.
 */
package com.welritor.club.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class MyAddressAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  public MyAddressAdapter.FooterViewHolder target;

  public MyAddressAdapter$FooterViewHolder_ViewBinding(MyAddressAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.mIvFooterTips = Utils.findRequiredView(source, R.id.iv_footer_tips, "field 'mIvFooterTips'");
  }

  @Override
  public void unbind() {
    MyAddressAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFooterTips = null;
  }
}
