/*
 * Finishes the held wap payment activity on any result, ignoring both result arguments.
 */
package unnamed;

import com.unionpay.UPPayWapActivity;

/**
 * 收到Wap支付结果后关闭支付页面
 *
 */
public final class WapPayCloseListener implements PayResultCallback3 {
  public final UPPayWapActivity activity_;

  public WapPayCloseListener(UPPayWapActivity activity) {
    this.activity_ = activity;
  }

  @Override
  public final void onResult(String payResult, PayResult payResultType) {
    this.activity_.finish();
  }
}
