/*
 * Declares a Binder interface for a remote device-identifier service, along with a client proxy
 * for it. Each Proxy method obtains a request Parcel and a reply Parcel, then writes the interface
 * token and any string argument. It calls transact on the remote binder with that method's code,
 * rethrows any exception the service reported, reads the result, and recycles both parcels in
 * finally. Strings come back with readString, and the two boolean methods read an int where any
 * nonzero value means true.
 */
package adAPP;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {
    boolean isLimited(String str) throws RemoteException;

    String getAAID(String str) throws RemoteException;

    String getOAID() throws RemoteException;

    String getUDID() throws RemoteException;

    String getVAID(String str) throws RemoteException;

    boolean isSupport() throws RemoteException;

    public abstract class Stub extends Binder implements IDeviceIdService {
        /**
         * Zero; the proxy methods use the raw transaction codes 1 to 6 directly.
         */
        public static final int transactionOffset = 0;

        // Client-side proxy that forwards each call to the remote binder by transaction code.
        public static final class Proxy implements IDeviceIdService {
            /**
             * The binder passed at construction; every call goes through it and asBinder returns
             * it.
             */
            public final IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final String getAAID(String str) throws RemoteException {
                // Parcels come from a shared pool and must be recycled, which the finally block
                // does even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token has to match the descriptor the service side enforces, or the
                    // service rejects the call.
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    data.writeString(str);
                    // Code 5 with flags 0 is a synchronous call that blocks until the reply parcel
                    // is filled.
                    this.remote.transact(5, data, reply, 0);
                    // Throws here any exception the service wrote into the reply, before the
                    // result is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // Code 1, with no argument after the token.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getUDID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // Code 2, with no argument after the token.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getVAID(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    data.writeString(str);
                    // Code 4; the argument is written the same way as in getAAID.
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean isSupport() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // Code 3; the boolean comes back as an int.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    // Any nonzero int reads as true, so 1 gives true and 0 gives false.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                }   finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean isLimited(String str) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    data.writeString(str);
                    // Code 6; the string argument is sent and the answer is read as an int, as in
                    // isSupport.
                    this.remote.transact(6, data, reply, 0);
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
        }
    }
}
