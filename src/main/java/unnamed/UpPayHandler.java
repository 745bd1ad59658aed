/*
 * Dispatches messages for an UpPayController through its static helpers. An error message (what 1)
 * or a payment result (what 4000) cancels the pending timeout message (what 4) before reporting.
 * The timeout itself reports a timeout result and dismisses the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public final class UpPayHandler implements Handler.Callback {
    public final UpPayController owner;

    public UpPayHandler(UpPayController controller) {
        this.owner = controller;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
        case 1:
            UpPayController.getHandler(owner).removeMessages(4);
            UpPayLog.log("uppay", "msg error");
            int arg1 = message.arg1;
            String obj = (String) message.obj;
            UpPayController.showResult(owner, arg1, obj);
            break;
        case 4:
            UpPayLog.log("uppay", "timeout");
            UpPayController.showResult(owner, message.arg1, UpPayResult.timeout);
            UpPayController.dismissDialog(owner);
            break;
        case 4000:
            UpPayController.getHandler(owner).removeMessages(4);
            Bundle bundle = (Bundle) message.obj;
            UpPayController.onPayResult(owner, bundle);
            break;
        }
        // Returning false lets the Handler's own handleMessage also receive every message.
        return false;
    }
}
