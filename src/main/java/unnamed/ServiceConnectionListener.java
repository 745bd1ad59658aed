/*
 * Connects a RemotePayClient to its remote payment service. On connection it stores a proxy built
 * from the binder and calls the listener's onConnected; on disconnection it clears the stored
 * service. If building or storing the proxy, or onConnected itself, throws, the listener gets
 * onError instead. With no listener set, failures pass without notice.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionListener
    implements ServiceConnection
{

    public final RemotePayClient owner;

    public ServiceConnectionListener(RemotePayClient remotepayclient)
    {
        owner = remotepayclient;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        try
        {
            RemotePayClient.setRemoteService(owner, PaymentIpc.Proxy2.asInterface(ibinder));
            if(RemotePayClient.getListener(owner) != null)
            {
                RemotePayClient.getListener(owner).onConnected();
                return;
            }
        }
        catch(Exception exception)
        {
            if(RemotePayClient.getListener(owner) != null)
            {
                RemotePayClient.getListener(owner).onError();
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
        RemotePayClient.setRemoteService(owner, null);
    }
}
