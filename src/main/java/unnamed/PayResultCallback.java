/*
 * Handles a payment result for UPPayWapActivity by reading pay method info from PayInfoHelper.
 * When a result object is given, it delivers the value UPPayWapActivity.a builds from "0",
 * "success" and that info.
 */
package unnamed;

import com.unionpay.UPPayWapActivity;

public final class PayResultCallback implements ResultHandler {
    public final UPPayWapActivity activity;

    public PayResultCallback(UPPayWapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String data, PayResult result) {
        String payMethodInfo = PayInfoHelper.getPayInfo(this.activity, true);
        if (result != null) {
            result.deliver(UPPayWapActivity.a("0", "success", payMethodInfo));
        }
    }
}
