/*
 * Binder IPC interface with one call, sendRequest, which sends a String and an optional Bundle and
 * returns an optional Bundle. KitServiceStub is the receiving side: onTransact unpacks transaction
 * code 1 and calls the local sendRequest. KitServiceProxy is the calling side, packing the same
 * layout into a Parcel and sending it through the remote IBinder. Both sides must keep the order:
 * interface token, the string, then a 0/1 flag followed by the Bundle when the flag is 1; the
 * reply carries the exception header, a flag and the Bundle.
 */
package com.hihonor.quickengine;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface KitService extends IInterface
{

    Bundle sendRequest(Bundle bundle, String s)
        throws RemoteException;

    public static abstract class KitServiceStub extends Binder
        implements KitService
    {

        public static final int defaultCode;

        @Override
        public final IBinder asBinder()
        {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            // Code 1 is the only method; any other code except INTERFACE_TRANSACTION goes to
            // Binder's default handling.
            if(code != 1)
            {
                // Binder INTERFACE_TRANSACTION: answer with the interface descriptor
                if(code != IBinder.INTERFACE_TRANSACTION)
                    return super.onTransact(code, data, reply, flags);
                reply.writeString("com.hihonor.brain.kitservice.IKitService");
                return true;
            }
            // Throws SecurityException if the caller's interface token differs from the
            // descriptor.
            data.enforceInterface("com.hihonor.brain.kitservice.IKitService");
            // Read order must mirror KitServiceProxy.sendRequest: the string first, then the flag
            // and the Bundle.
            String s = data.readString();
            Bundle bundle;
            if(data.readInt() != 0)
                bundle = Bundle.CREATOR.createFromParcel(data);
            else
                bundle = null;
            bundle = sendRequest(bundle, s);
            // Writes the no-exception header that the proxy's readException expects before the
            // result.
            reply.writeNoException();
            if(bundle != null)
            {
                reply.writeInt(1);
                // PARCELABLE_WRITE_RETURN_VALUE marks the Bundle as a return value being written.
                bundle.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else
            {
                reply.writeInt(0);
            }
            return true;
        }

        public KitServiceStub()
        {
            // attachInterface lets queryLocalInterface return this object to callers in the same
            // process.
            attachInterface(this, "com.hihonor.brain.kitservice.IKitService");
        }

        public static final class KitServiceProxy
            implements KitService
        {

            /**
             * Binder of the remote stub, and the proxy's only state.
             */
            public final IBinder remote;

            @Override
            public final IBinder asBinder()
            {
                return remote;
            }

            @Override
            public final Bundle sendRequest(Bundle bundle, String s)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.hihonor.brain.kitservice.IKitService");
                    data.writeString(s);
                    if(bundle != null)
                    {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else
                    {
                        data.writeInt(0);
                    }
                    if(!remote.transact(1, data, reply, 0))
                    {
                        int code = KitServiceStub.defaultCode;
                    }
                    // Rethrows an exception that the remote side wrote into the reply.
                    reply.readException();
                    if(reply.readInt() != 0)
                        bundle = Bundle.CREATOR.createFromParcel(reply);
                    else
                        bundle = null;
                    return bundle;
                }
                finally
                {
                    // Both Parcels come from a pool and are recycled on every path, including
                    // exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }

            public KitServiceProxy(IBinder ibinder)
            {
                remote = ibinder;
            }
        }


        static 
        {
            defaultCode = 0;
        }
    }


}
