/*
 * Checks a key and value against the manager on a separate thread and reports the outcome to the
 * manager's handler, using the key as the message object. On success it posts message 2006 after
 * the manager's delay. On failure it posts message 2005 at once. Nothing is sent when the manager
 * has no handler, in either case.
 */
package unnamed;

import android.os.Message;

public final class MessageDispatchThread extends Thread {
    public final ConnectionManager manager;
    public final String key;
    public final String value;

    public MessageDispatchThread(ConnectionManager manager, String key, String value) {
        this.manager = manager;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        // 2006: 成功（延迟发送）；2005: 失败
        if (ConnectionManager.verify(this.manager, this.key, this.value)) {
            if (null != ConnectionManager.getHandler(this.manager)) {
                Message msgUrlSuccess = ConnectionManager.getHandler(this.manager).obtainMessage(2006, this.key);
                ConnectionManager.getHandler(this.manager).sendMessageDelayed(msgUrlSuccess, ConnectionManager.getDelay(this.manager));
            }
        } else {
            if (null != ConnectionManager.getHandler(this.manager)) {
                Message msgUrlFailure = ConnectionManager.getHandler(this.manager).obtainMessage(2005, this.key);
                ConnectionManager.getHandler(this.manager).sendMessage(msgUrlFailure);
            }
        }
    }
}
