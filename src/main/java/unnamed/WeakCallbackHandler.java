/*
 * Handler that forwards messages to a Handler.Callback held through a weak reference, so it does
 * not keep the callback alive; once the callback is collected, messages are silently dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakCallbackHandler extends Handler {

    public WeakReference<Callback> callbackRef;

    public WeakCallbackHandler(Callback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message message) {
        if (null != callbackRef && null != callbackRef.get()) {
            callbackRef.get().handleMessage(message);
        }
    }
}
