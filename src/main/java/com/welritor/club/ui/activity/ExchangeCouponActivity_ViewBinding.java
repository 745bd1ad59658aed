/*
 * Copies views from a source hierarchy into the activity's fields and clears them again. The
 * constructor looks up each id through Utils, which throws with the quoted field name if a
 * required view is missing or, for the typed lookups, of the wrong class. unbind nulls every field
 * it set and detaches the target, so a second call throws.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.EmptyView;

public class ExchangeCouponActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; its null check is how a repeated unbind is detected.
   */
  public ExchangeCouponActivity target;

  public ExchangeCouponActivity_ViewBinding(ExchangeCouponActivity target, View source) {
    this.target = target;

    // rl_top and ll_site are bound as plain View with no type check, unlike the other fields,
    // which are checked against their declared classes.
    target.mRlTop = Utils.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mTvGoldTitle = Utils.findRequiredViewAsType(source, R.id.tv_gold_title, "field 'mTvGoldTitle'", TextView.class);
    target.mTvGoldBalance = Utils.findRequiredViewAsType(source, R.id.tv_gold_balance, "field 'mTvGoldBalance'", TextView.class);
    target.mLlSite = Utils.findRequiredView(source, R.id.ll_site, "field 'mLlSite'");
    target.mIvSite = Utils.findRequiredViewAsType(source, R.id.iv_site, "field 'mIvSite'", ImageView.class);
    target.mTvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'mTvSite'", TextView.class);
    target.mRvSite = Utils.findRequiredViewAsType(source, R.id.rv_site, "field 'mRvSite'", RecyclerView.class);
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    ExchangeCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTop = null;
    target.mTvGoldTitle = null;
    target.mTvGoldBalance = null;
    target.mLlSite = null;
    target.mIvSite = null;
    target.mTvSite = null;
    target.mRvSite = null;
    target.mViewEmpty = null;
  }
}
