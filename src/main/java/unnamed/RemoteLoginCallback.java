/*
 * Binder callback stub that converts a remote success or failure into a Message on the supplied
 * Handler, using the request code given at construction as the message's what and a Bundle as its
 * obj. Only codes 2003 and 2004 produce a message; any other code is ignored. Replies for 2003
 * also carry the package name, while 2004 replies do not.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

public final class RemoteLoginCallback extends RemoteCallbackInterface.Stub {
    public int requestCode;
    public Handler handler;
    public String pkgName;

    public RemoteLoginCallback(int code, String pkg, Handler h) {
        requestCode = code;
        pkgName = pkg;
        handler = h;
    }

    @Override
    public final void onSuccess(String result, String reason) throws RemoteException {
        // Success bundles carry success=true plus result and reserved; failure bundles instead
        // carry success=false and errCode.
        switch (requestCode) {
            case 2003:
                Bundle reply = new Bundle();
                reply.putString("pkgName", pkgName);
                reply.putBoolean("success", true);
                reply.putString("result", result);
                reply.putString("reserved", reason);
                // Message.obtain sets the handler as target, so its handleMessage runs on that
                // handler's looper thread rather than the calling thread.
                handler.sendMessage(Message.obtain(handler, 2003, reply));
                break;
            case 2004:
                Bundle replyForStatus = new Bundle();
                replyForStatus.putBoolean("success", true);
                replyForStatus.putString("result", result);
                replyForStatus.putString("reserved", reason);
                handler.sendMessage(Message.obtain(handler, 2004, replyForStatus));
                break;
        }
    }

    @Override
    public final void onFailure(String error) throws RemoteException {
        switch (requestCode) {
            case 2003:
                Bundle reply = new Bundle();
                reply.putString("pkgName", pkgName);
                reply.putBoolean("success", false);
                reply.putString("errCode", error);
                handler.sendMessage(Message.obtain(handler, 2003, reply));
                break;
            case 2004:
                Bundle replyForStatus = new Bundle();
                replyForStatus.putBoolean("success", false);
                replyForStatus.putString("errCode", error);
                handler.sendMessage(Message.obtain(handler, 2004, replyForStatus));
                break;
        }
    }
}
