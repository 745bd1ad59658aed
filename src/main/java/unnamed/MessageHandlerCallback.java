/*
 * Handler callback that notifies the dispatcher's current listener for messages with what 3000 and
 * ignores all other codes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class MessageHandlerCallback implements Handler.Callback
{
    public final MessageDispatcher dispatcher;

    public MessageHandlerCallback(MessageDispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
    }

    public final boolean handleMessage(Message message)
    {
        if (message.what == 3000)
        {
            DispatchListener listener = dispatcher.listener;
            if (listener != null)
            {
                listener.onDispatch();
            }
        }
        // Returning false lets the Handler's own handleMessage also run for every message,
        // including 3000.
        return false;
    }
}
