/*
 * Connects a DetailGiftActivity to its layout with ButterKnife. The constructor looks up each
 * required view by id in the source view and writes it into the matching activity field, and
 * unbind later nulls those fields. The target reference marks whether the bindings are live, so
 * construction must come first and unbind may run only once.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.ObservableWebView;

public class DetailGiftActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null before clearing the fields.
   */
  public DetailGiftActivity target;

  public DetailGiftActivity_ViewBinding(DetailGiftActivity target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is missing or, for the typed calls, if the view is
    // not of the given class. The quoted description names the field in that failure.
    target.mNsvContent = Utils.findRequiredViewAsType(source, R.id.id_ns_gift_content, "field 'mNsvContent'", NestedScrollView.class);
    target.mVpGift = Utils.findRequiredViewAsType(source, R.id.id_vp_gift, "field 'mVpGift'", ViewPager.class);
    // Plain View fields, such as this mask and the dividers, use the untyped lookup, so only their
    // presence is checked.
    target.mViewMask = Utils.findRequiredView(source, R.id.id_v_gift_bottom, "field 'mViewMask'");
    target.mTvPageTag = Utils.findRequiredViewAsType(source, R.id.id_tv_gift_page, "field 'mTvPageTag'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_gift_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.id_tv_gift_price, "field 'mTvPrice'", TextView.class);
    target.mViewLine1 = Utils.findRequiredView(source, R.id.id_v_gift_line1, "field 'mViewLine1'");
    target.mViewLine2 = Utils.findRequiredView(source, R.id.id_v_gift_line2, "field 'mViewLine2'");
    target.mTvCount = Utils.findRequiredView(source, R.id.id_tv_gift_count, "field 'mTvCount'");
    target.mLlCount = Utils.findRequiredView(source, R.id.id_ll_gift_count, "field 'mLlCount'");
    target.mViewLine3 = Utils.findRequiredView(source, R.id.id_v_gift_line3, "field 'mViewLine3'");
    target.mViewLine4 = Utils.findRequiredView(source, R.id.id_v_gift_line4, "field 'mViewLine4'");
    target.mTvSubtract = Utils.findRequiredViewAsType(source, R.id.id_tv_gift_subtract, "field 'mTvSubtract'", TextView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.id_tv_gift_add, "field 'mTvAdd'", TextView.class);
    target.mTvCountValue = Utils.findRequiredViewAsType(source, R.id.id_tv_gift_count_value, "field 'mTvCountValue'", TextView.class);
    // The web view is bound here, before the activity's initViews configures it.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_wv_gift_content, "field 'mWebView'", ObservableWebView.class);
    target.mLlExchange = Utils.findRequiredView(source, R.id.id_ll_exchange, "field 'mLlExchange'");
    target.mIvExchange = Utils.findRequiredView(source, R.id.id_iv_exchange, "field 'mIvExchange'");
    target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.id_tv_gift_exchange, "field 'mTvExchange'", TextView.class);
  }

  /**
   * CallSuper means an overriding subclass must still run this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailGiftActivity target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every bound field reads null, so activity code that runs later must
    // not touch them.
    target.mNsvContent = null;
    target.mVpGift = null;
    target.mViewMask = null;
    target.mTvPageTag = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mViewLine1 = null;
    target.mViewLine2 = null;
    target.mTvCount = null;
    target.mLlCount = null;
    target.mViewLine3 = null;
    target.mViewLine4 = null;
    target.mTvSubtract = null;
    target.mTvAdd = null;
    target.mTvCountValue = null;
    target.mWebView = null;
    target.mLlExchange = null;
    target.mIvExchange = null;
    target.mTvExchange = null;
  }
}
