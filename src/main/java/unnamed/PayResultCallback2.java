/*
 * Receives the payment result from the Alipay SDK result activity, stores a result built from its
 * code, status and memo on the PayHelper, and then releases the latch.
 */
package unnamed;

import com.alipay.sdk.app.AlipayResultActivity;

import java.util.concurrent.CountDownLatch;

public class PayResultCallback2 implements AlipayResultActivity.b {

    public final PayHelper payPresenter;
    public final CountDownLatch doneLatch;

    public PayResultCallback2(final PayHelper payPresenter, final CountDownLatch doneLatch) {
        this.payPresenter = payPresenter;
        this.doneLatch = doneLatch;
    }

    @Override
    public void a(int resultCode, String resultStatus, String memo) {
        // The result is stored before countDown, so a thread waiting on the latch already finds it
        // set.
        PayHelper.setResult(this.payPresenter, PayResultBuilder.build(resultCode, resultStatus, memo));
        this.doneLatch.countDown();
    }

}
