/*
 * Receives a request session's outcomes: server responses, I/O failures, incoming events, body
 * data and numeric error codes with messages.
 */
package unnamed;

import java.io.IOException;

public interface SessionCallback {
    void onResponse(ServerResponse response, RequestCall call);

    void onIoError(IOException exception, RequestCall call);

    void onEventReceived(SessionEvent event);

    void onBodyRead(BodySource body) throws IOException;

    void onCodeMessage(int error, String msg);
}
