/*
 * Fills the fields of an ExchangeLogisticsAdapter.ViewHolder with the seven views of the track
 * layout, then clears them on unbind. The constructor looks each one up by id. unbind is allowed
 * once per binding.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ExchangeLogisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; null once unbind has run.
   */
  public ExchangeLogisticsAdapter.ViewHolder target;

  public ExchangeLogisticsAdapter$ViewHolder_ViewBinding(ExchangeLogisticsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup throws if its id is absent under source. The containers stay plain View,
    // and the flag, line and text fields are checked as TextView.
    target.mLlRoot = Utils.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlLeft = Utils.findRequiredView(source, R.id.ll_left, "field 'mLlLeft'");
    target.mTvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'mTvFlag'", TextView.class);
    target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'mTvLine'", TextView.class);
    target.mLlRight = Utils.findRequiredView(source, R.id.ll_right, "field 'mLlRight'");
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeLogisticsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the guard above reject a second unbind.
    this.target = null;

    target.mLlRoot = null;
    target.mLlLeft = null;
    target.mTvFlag = null;
    target.mTvLine = null;
    target.mLlRight = null;
    target.mTvContent = null;
    target.mTvTime = null;
  }
}
