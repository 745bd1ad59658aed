/*
 * Connects SiteDetailsFragment's @BindView fields to the views of an inflated layout, and
 * disconnects them again. The constructor looks up each id in source and assigns the view to the
 * matching field of target. unbind sets the same fields back to null and drops the target, so the
 * fragment stops holding its views.
 */
package com.welritor.club.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.ObservableWebView;

public class SiteDetailsFragment_ViewBinding implements Unbinder {
  private SiteDetailsFragment target;

  @UiThread
  public SiteDetailsFragment_ViewBinding(SiteDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.mTvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'mTvDetailContent'", TextView.class);
    target.mRlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'mRlPay'", RelativeLayout.class);
    target.mTvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'mTvPayWay'", TextView.class);
    target.mIvPayWay = Utils.findRequiredViewAsType(source, R.id.iv_pay_way, "field 'mIvPayWay'", ImageView.class);
    target.mLlPayRoot = Utils.findRequiredViewAsType(source, R.id.ll_pay_root, "field 'mLlPayRoot'", LinearLayout.class);
    target.mIvDistributionWay = Utils.findRequiredViewAsType(source, R.id.iv_distribution_way, "field 'mIvDistributionWay'", ImageView.class);
    target.mTvDistributionWay = Utils.findRequiredViewAsType(source, R.id.tv_distribution_way, "field 'mTvDistributionWay'", TextView.class);
    target.mLlDistributionRoot = Utils.findRequiredViewAsType(source, R.id.ll_distribution_root, "field 'mLlDistributionRoot'", LinearLayout.class);
    target.mRlDistributionWay = Utils.findRequiredViewAsType(source, R.id.rl_distribution_way, "field 'mRlDistributionWay'", RelativeLayout.class);
    target.mIvFreightWay = Utils.findRequiredViewAsType(source, R.id.iv_freight_way, "field 'mIvFreightWay'", ImageView.class);
    target.mTvFreightWay = Utils.findRequiredViewAsType(source, R.id.tv_freight_way, "field 'mTvFreightWay'", TextView.class);
    target.mLlFreightRoot = Utils.findRequiredViewAsType(source, R.id.ll_freight_root, "field 'mLlFreightRoot'", LinearLayout.class);
    target.mRlFreightWay = Utils.findRequiredViewAsType(source, R.id.rl_freight_way, "field 'mRlFreightWay'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", ObservableWebView.class);
    // These two fields are declared as plain View, so findRequiredView is used and no cast is
    // needed.
    target.mLinePay = Utils.findRequiredView(source, R.id.line_pay, "field 'mLinePay'");
    target.mLineFreight = Utils.findRequiredView(source, R.id.line_freight, "field 'mLineFreight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works once only: the target is cleared first, so a second call finds it null and throws
    // IllegalStateException.
    SiteDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a new binding has to be added in both
    // places.
    target.mTvDetailContent = null;
    target.mRlPay = null;
    target.mTvPayWay = null;
    target.mIvPayWay = null;
    target.mLlPayRoot = null;
    target.mIvDistributionWay = null;
    target.mTvDistributionWay = null;
    target.mLlDistributionRoot = null;
    target.mRlDistributionWay = null;
    target.mIvFreightWay = null;
    target.mTvFreightWay = null;
    target.mLlFreightRoot = null;
    target.mRlFreightWay = null;
    target.mWebView = null;
    target.mLinePay = null;
    target.mLineFreight = null;
  }
}
