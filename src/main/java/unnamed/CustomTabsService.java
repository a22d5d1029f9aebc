/*
 * Defines a binder interface for a remote custom-tabs service and a client-side proxy that turns
 * each call into a Parcel transaction on a remote IBinder. Each proxy method obtains a request and
 * a reply Parcel, writes the interface token and then its arguments in a fixed order, and calls
 * transact with its own code. It then rethrows any remote exception through readException and
 * reads one int result. Both parcels are recycled in finally, so they go back to the pool even
 * when the call throws. Argument order and codes must match what the receiving side reads.
 */
package unnamed;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface {
    boolean mayLaunchUrl(CustomTabsCallback sessionId, Uri url, Bundle extras) throws RemoteException;

    boolean disposeSession(CustomTabsCallback callback) throws RemoteException;

    boolean prefetch(CustomTabsCallback sessionId, Uri uri) throws RemoteException;

    int postMessage(CustomTabsCallback sessionId, String message, Bundle extras) throws RemoteException;

    boolean warmup() throws RemoteException;

    abstract class CustomTabsServiceStub extends Binder implements CustomTabsService {
        /**
         * Zero, used both as the transact flags and as the marker for an absent Uri.
         */
        public static final int FLAG_NONE = 0;

        public static final class CustomTabsServiceProxy implements CustomTabsService {
            /**
             * The remote binder that every transact call goes through and that asBinder returns.
             */
            public IBinder remote;

            public CustomTabsServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final boolean warmup() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Every method writes the same interface token first; the receiving side
                    // checks it before it reads any arguments.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // warmup sends nothing after the token except this single long zero.
                    data.writeLong(0);
                    // Flags of zero make a blocking two-way call, so the reply parcel is filled
                    // before transact returns. The if body has no effect, so the return value of
                    // transact does not change the result.
                    if (!this.remote.transact(2, data, reply, 0)) {
                        int flags = CustomTabsService.CustomTabsServiceStub.FLAG_NONE;
                    }
                    // readException rethrows an exception that the remote side wrote into the
                    // reply, before the int result is read.
                    reply.readException();
                    // A nonzero reply int gives true and zero keeps the false default.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean prefetch(CustomTabsCallback sessionId, Uri url) throws RemoteException {
                // Starts at true and turns false only when the reply int is zero; mayLaunchUrl
                // uses the same pattern.
                boolean result = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A non-null session must be a CustomTabsCallback.Stub or the cast throws
                    // ClassCastException; a null session writes a null binder.
                    data.writeStrongBinder(sessionId != null ? (CustomTabsCallback.Stub) sessionId : null);
                    // Writes a presence marker before the Uri: 1 followed by the Uri, or 0 with
                    // nothing after it. For example, a null url sends the token, the binder and
                    // then a single 0.
                    if (url != null) {
                        data.writeInt(1);
                        url.writeToParcel(data, FLAG_NONE);
                    } else {
                        data.writeInt(FLAG_NONE);
                    }
                    if (!this.remote.transact(7, data, reply, FLAG_NONE)) {
                        int flags = CustomTabsService.CustomTabsServiceStub.FLAG_NONE;
                    }
                    reply.readException();
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean disposeSession(CustomTabsCallback sessionId) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // This method writes the callback's binder without the null branch that the
                    // other methods use.
                    data.writeStrongBinder((CustomTabsCallback.Stub) sessionId);
                    if (!this.remote.transact(3, data, reply, 0)) {
                        int flags = CustomTabsService.CustomTabsServiceStub.FLAG_NONE;
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean mayLaunchUrl(CustomTabsCallback sessionId, Uri url, Bundle extras) throws RemoteException {
                boolean result = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(sessionId != null ? (CustomTabsCallback.Stub) sessionId : null);
                    if (url != null) {
                        data.writeInt(1);
                        url.writeToParcel(data, FLAG_NONE);
                    } else {
                        data.writeInt(FLAG_NONE);
                    }
                    // extras gets marker 1 every time and is written with no null branch, so the
                    // receiver always expects a Bundle after the Uri.
                    data.writeInt(1);
                    extras.writeToParcel(data, FLAG_NONE);
                    if (!this.remote.transact(11, data, reply, FLAG_NONE)) {
                        int flags = CustomTabsService.CustomTabsServiceStub.FLAG_NONE;
                    }
                    reply.readException();
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final int postMessage(CustomTabsCallback sessionId, String message, Bundle extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(sessionId != null ? (CustomTabsCallback.Stub) sessionId : null);
                    // The message string goes between the session binder and the extras Bundle.
                    data.writeString(message);
                    data.writeInt(1);
                    extras.writeToParcel(data, FLAG_NONE);
                    if (!this.remote.transact(8, data, reply, FLAG_NONE)) {
                        int flags = CustomTabsService.CustomTabsServiceStub.FLAG_NONE;
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
