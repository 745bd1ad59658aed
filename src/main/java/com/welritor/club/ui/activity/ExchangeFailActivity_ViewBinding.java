/*
 * Sets the failure screen's image, message text and back button fields from a source view,
 * throwing with the quoted field name if a view is missing or of another class. unbind nulls all
 * three fields and the target, and throws if called again.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ExchangeFailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, whose null check then rejects any further call.
   */
  public ExchangeFailActivity target;

  public ExchangeFailActivity_ViewBinding(ExchangeFailActivity target, View source) {
    this.target = target;

    target.mIvExchangeSuccess = Utils.findRequiredViewAsType(source, R.id.iv_exchange_success, "field 'mIvExchangeSuccess'", ImageView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvExchangeSuccess = null;
    target.mTvInfo = null;
    target.mTvBack = null;
  }
}
