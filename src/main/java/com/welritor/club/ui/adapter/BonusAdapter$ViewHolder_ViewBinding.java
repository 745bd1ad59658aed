package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Sets the nine row views of BonusAdapter.ViewHolder. A view that is missing from the row, or has
 * another type, makes binding throw.
 */
public class BonusAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BonusAdapter.ViewHolder target;

  public BonusAdapter$ViewHolder_ViewBinding(BonusAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvAmount = Utils.findRequiredViewAsType(source,
        2131297596, "field 'mTvAmount'", TextView.class);
    target.mIvIncome = Utils.findRequiredViewAsType(source,
        2131296744, "field 'mIvIncome'", ImageView.class);
    // mLlMid and both dividers are plain View fields, so they are looked up without a type check.
    target.mLlMid = Utils.findRequiredView(source, 2131297149, "field 'mLlMid'");
    target.mLlRight = Utils.findRequiredViewAsType(source,
        2131297170, "field 'mLlRight'", LinearLayout.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source,
        2131297684, "field 'mTvDesc'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source,
        2131297635, "field 'mTvCoin'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source,
        2131297678, "field 'mTvDate'", TextView.class);
    target.mViewDividerTop = Utils.findRequiredView(source, 2131298113, "field 'mViewDividerTop'");
    target.mViewDividerBottom = Utils.findRequiredView(source, 2131298111, "field 'mViewDividerBottom'");
  }

  @Override
  public void unbind() {
    BonusAdapter.ViewHolder target = this.target;
    // Each binding can be unbound once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.mTvAmount = null;
    target.mIvIncome = null;
    target.mLlMid = null;
    target.mLlRight = null;
    target.mTvDesc = null;
    target.mTvCoin = null;
    target.mTvDate = null;
    target.mViewDividerTop = null;
    target.mViewDividerBottom = null;
  }
}
