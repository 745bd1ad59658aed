/*
 * Declares a Binder callback interface for chat connection events, plus the stub and proxy that
 * carry those calls between processes; connect takes no argument and every other callback takes
 * one string. A caller gets an implementation from asInterface, and each proxy method writes the
 * descriptor token and the string into a request Parcel, transacts with a fixed code and rethrows
 * any exception recorded in the reply. On the receiving side, onTransact checks the token, reads
 * the string back and dispatches the code to the subclass's method. Proxy and stub must agree on
 * the descriptor string and on every code-to-method pairing, or calls land on the wrong callback
 * or are rejected.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ConnectionCallback extends IInterface {
    /**
     * Transaction code 1; the only callback with no payload.
     */
    void connect() throws RemoteException;

    /**
     * Transaction code 7.
     */
    void onError(String str) throws RemoteException;

    /**
     * Transaction code 2.
     */
    void onLogin(String str) throws RemoteException;

    /**
     * Transaction code 5.
     */
    void onLogout(String str) throws RemoteException;

    /**
     * Transaction code 3.
     */
    void onMessage(String str) throws RemoteException;

    /**
     * Transaction code 8.
     */
    void onMessageRead(String str) throws RemoteException;

    /**
     * Transaction code 4.
     */
    void onMessageSent(String str) throws RemoteException;

    /**
     * Transaction code 6.
     */
    void onStatusChanged(String str) throws RemoteException;

    /**
     * Transaction code 9.
     */
    void onTyping(String str) throws RemoteException;

    /**
     * Transaction code 10.
     */
    void onUserJoined(String str) throws RemoteException;

    /**
     * Transaction code 11.
     */
    void onUserLeft(String str) throws RemoteException;

    /**
     * Receiving-side base class: a subclass supplies the callback bodies, and incoming
     * transactions reach them through onTransact below.
     */
    public static abstract class ConnectionCallbackStub extends  Binder implements ConnectionCallback {
        /**
         * Calling-side implementation used when the binder is not a local object; every method
         * transacts with flags 0, so the call is synchronous and the caller waits for the remote
         * callback to finish.
         */
        public static class ConnectionCallbackProxy implements ConnectionCallback {
            /**
             * Binder of the remote callback object; all transactions go through it and asBinder
             * returns it.
             */
            public IBinder mRemote;

            public ConnectionCallbackProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Every proxy method follows this pattern: token first, then the argument, then
             * transact, then readException on the reply so a failure reported by the other side is
             * thrown here; the finally block recycles both parcels even when transact throws.
             */
            public void onLogin(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.kf5.im.aidl.ConnectionCallBack");
                    obtain.writeString(str);
                    // Code 2 must stay paired with case 2 in onTransact, which calls onLogin.
                    this.mRemote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void connect() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.kf5.im.aidl.ConnectionCallBack");
                    // Only the token is written, matching case 1, which reads no string.
                    this.mRemote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onLogout(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.kf5.im.aidl.ConnectionCallBack");
                    obtain.writeString(str);
                    // Code 5 pairs with case 5, which calls onLogout.
                    this.mRemote.transact(5, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onError(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.kf5.im.aidl.ConnectionCallBack");
                    obtain.writeString(str);
                    // Code 7 pairs with case 7, which calls onError.
                    this.mRemote.transact(7, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onMessage(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.kf5.im.aidl.ConnectionCallBack");
                    obtain.writeString(str);
                    // Code 3 pairs with case 3, which calls onMessage.
                    this.mRemote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onMessageSent(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.kf5.im.aidl.ConnectionCallBack");
                    obtain.writeString(str);
                    // Code 4 pairs with case 4, which calls onMessageSent.
                    this.mRemote.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onMessageRead(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.kf5.im.aidl.ConnectionCallBack");
                    obtain.writeString(str);
                    // Code 8 pairs with case 8, which calls onMessageRead.
                    this.mRemote.transact(8, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onTyping(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.kf5.im.aidl.ConnectionCallBack");
                    obtain.writeString(str);
                    // Code 9 pairs with case 9, which calls onTyping.
                    this.mRemote.transact(9, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onUserJoined(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.kf5.im.aidl.ConnectionCallBack");
                    obtain.writeString(str);
                    // Code 10 pairs with case 10, which calls onUserJoined.
                    this.mRemote.transact(10, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onUserLeft(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.kf5.im.aidl.ConnectionCallBack");
                    obtain.writeString(str);
                    // Code 11 pairs with case 11, which calls onUserLeft.
                    this.mRemote.transact(11, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onStatusChanged(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.kf5.im.aidl.ConnectionCallBack");
                    obtain.writeString(str);
                    // Code 6 pairs with case 6, which calls onStatusChanged.
                    this.mRemote.transact(6, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public ConnectionCallbackStub() {
            // Registering this object under the descriptor is what lets queryLocalInterface in
            // asInterface hand same-process callers this object directly.
            attachInterface(this, "com.kf5.im.aidl.ConnectionCallBack");
        }

        /**
         * Returns null for a null binder, the local object itself when the binder lives in this
         * process and implements ConnectionCallback, and otherwise a new proxy that parcels every
         * call.
         */
        public static ConnectionCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.kf5.im.aidl.ConnectionCallBack");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ConnectionCallback)) ? new ConnectionCallbackProxy(iBinder) : (ConnectionCallback) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Codes handled here are the proxy's transact codes; a code outside 1 to 11 and other than
         * the interface query falls through to Binder's default handling.
         */
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                // Answers the framework's descriptor query without running any callback.
                case INTERFACE_TRANSACTION /*1598968902*/:
                    parcel2.writeString("com.kf5.im.aidl.ConnectionCallBack");
                    return true;
                case 1:
                    // Each case checks the token before reading, so a parcel written for another
                    // interface is rejected before its callback runs.
                    parcel.enforceInterface("com.kf5.im.aidl.ConnectionCallBack");
                    connect();
                    // An empty exception header in the reply lets the proxy's readException return
                    // normally.
                    parcel2.writeNoException();
                    return true;
                case 2:
                    parcel.enforceInterface("com.kf5.im.aidl.ConnectionCallBack");
                    onLogin(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 3:
                    parcel.enforceInterface("com.kf5.im.aidl.ConnectionCallBack");
                    onMessage(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 4:
                    parcel.enforceInterface("com.kf5.im.aidl.ConnectionCallBack");
                    onMessageSent(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 5:
                    parcel.enforceInterface("com.kf5.im.aidl.ConnectionCallBack");
                    onLogout(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 6:
                    parcel.enforceInterface("com.kf5.im.aidl.ConnectionCallBack");
                    onStatusChanged(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 7:
                    parcel.enforceInterface("com.kf5.im.aidl.ConnectionCallBack");
                    onError(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 8:
                    parcel.enforceInterface("com.kf5.im.aidl.ConnectionCallBack");
                    onMessageRead(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 9:
                    parcel.enforceInterface("com.kf5.im.aidl.ConnectionCallBack");
                    onTyping(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 10:
                    parcel.enforceInterface("com.kf5.im.aidl.ConnectionCallBack");
                    onUserJoined(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 11:
                    parcel.enforceInterface("com.kf5.im.aidl.ConnectionCallBack");
                    onUserLeft(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                default:
                    // Unknown codes are handed to Binder's default onTransact.
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }
    }
}
