/*
 * Binds the nine views of one bonus row into a `BonusAdapter.ViewHolder` by resource id. The
 * constructor throws if any view is absent or, for the typed lookups, of the wrong class. `unbind`
 * clears the same nine fields and may be called only once.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welritor.club.R;

public class BonusAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BonusAdapter.ViewHolder target;

  public BonusAdapter$ViewHolder_ViewBinding(BonusAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvAmount = Utils.findRequiredViewAsType(source,
        R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mIvIncome = Utils.findRequiredViewAsType(source,
        R.id.iv_income, "field 'mIvIncome'", ImageView.class);
    // `mLlMid` and both divider views are fetched as plain `View` with no class check, matching
    // their `View` field types.
    target.mLlMid = Utils.findRequiredView(source, R.id.ll_mid, "field 'mLlMid'");
    target.mLlRight = Utils.findRequiredViewAsType(source,
        R.id.ll_right, "field 'mLlRight'", LinearLayout.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source,
        R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source,
        R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source,
        R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mViewDividerTop = Utils.findRequiredView(source, R.id.view_divider_top, "field 'mViewDividerTop'");
    target.mViewDividerBottom = Utils.findRequiredView(source, R.id.view_divider_bottom, "field 'mViewDividerBottom'");
  }

  @Override
  public void unbind() {
    // Nulling `this.target` first turns any second `unbind` into an `IllegalStateException` at the
    // check below.
    BonusAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
