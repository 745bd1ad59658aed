/*
 * Routes Handler messages for a card view to static methods of v. A message with what 2000 carries
 * an optional ResponseData. A message with what 2001 carries a String code and follows the
 * SdkSettings.reportFailure flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.unionpay.mobile.android.pro.views.v;

public final class CardMessageCallback implements Handler.Callback {

    public final v view;

    public CardMessageCallback(v unionPayView) {
        this.view = unionPayView;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        // A non-null obj is cast and passed on. A null obj falls back to the m0 value read from
        // v.a(view).
        if (what == 2000) {
            Object obj = message.obj;
            if (obj != null) {
                ResponseData responseData = (ResponseData) obj;
                if (responseData != null) {
                    v.a(this.view, responseData);
                }
            } else {
                v unionPayView = this.view;
                v.a(unionPayView, v.a(unionPayView).m0);
            }
        } else if (what == 2001) {
            String str = (String) message.obj;
            // Exactly one code, matched without regard to case, takes its own path. That code is
            // acted on only when reportFailure is set and is otherwise ignored. Every other code
            // goes to one of two branches, chosen by the same flag.
            if ("1003100020".equalsIgnoreCase(str)) {
                if (SdkSettings.reportFailure) {
                    v.b(this.view);
                }
            } else if (SdkSettings.reportFailure) {
                v unionPayView = this.view;
                v.a(unionPayView, v.c(unionPayView).m0, "fail");
            } else {
                v unionPayView = this.view;
                v.b(unionPayView, v.d(unionPayView).m0);
            }
        }
        // Returning true for every what, handled or not, tells Handler the message was consumed,
        // so the Handler's own handleMessage is not called.
        return true;
    }
}
