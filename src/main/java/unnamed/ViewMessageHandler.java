/*
 * Handles every message the same way, whatever its content. Only when the owner's state is in
 * default pay mode and not closed does it act: a non-empty pending message is checked before
 * autoProceed. The message is always reported as handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

public final class ViewMessageHandler implements Handler.Callback {
    public final com.unionpay.mobile.android.nocard.views.ao owner;

    public ViewMessageHandler(com.unionpay.mobile.android.nocard.views.ao view) {
        this.owner = view;
    }


    @Override
    public final boolean handleMessage(Message msg) {
        int mode = owner.a.payMode;
        // DEFAULT_MODE is unboxed with intValue, so the check compares plain int values.
        if (mode == ViewConstants.DEFAULT_MODE.intValue() && !owner.a.isClosed) {
            if (!TextUtils.isEmpty(owner.a.pendingMessage)) {
                owner.a(13, owner.t);
            } else if (owner.a.autoProceed) {
                com.unionpay.mobile.android.nocard.views.ao.d(owner);
            }
        }
        // Returning true tells the Handler that the message was consumed.
        return true;
    }
}
