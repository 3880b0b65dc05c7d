package com.hihonor.quickengine;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface with one call, transaction code 1, which carries a string and an optional
 * Bundle in each direction.
 */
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

        /**
         * Request layout is interface token, the string, then an int flag (nonzero means a Bundle
         * follows). Reply layout is the exception header, then the same flag-and-Bundle pair. This
         * must stay in step with KitServiceProxy.sendRequest.
         */
        @Override
        public final boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
            throws RemoteException
        {
            if(i != 1)
            {
                // Binder INTERFACE_TRANSACTION: answer with the interface descriptor
                if(i != 0x5f4e5446)
                    return super.onTransact(i, parcel, parcel1, j);
                parcel1.writeString("com.hihonor.brain.kitservice.IKitService");
                return true;
            }
            // enforceInterface throws SecurityException when the caller's token does not match
            // this descriptor.
            parcel.enforceInterface("com.hihonor.brain.kitservice.IKitService");
            String s = parcel.readString();
            Bundle bundle;
            if(parcel.readInt() != 0)
                bundle = (Bundle)Bundle.CREATOR.createFromParcel(parcel);
            else
                bundle = null;
            bundle = sendRequest(bundle, s);
            parcel1.writeNoException();
            if(bundle != null)
            {
                parcel1.writeInt(1);
                // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, since the Bundle is being
                // written as a return value.
                bundle.writeToParcel(parcel1, 1);
            } else
            {
                parcel1.writeInt(0);
            }
            return true;
        }

        public KitServiceStub()
        {
            // Registering the descriptor lets queryLocalInterface return this object directly for
            // callers in the same process.
            attachInterface(this, "com.hihonor.brain.kitservice.IKitService");
        }

        public static final class KitServiceProxy
            implements KitService
        {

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
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    // The token must match the descriptor that onTransact enforces, or the call is
                    // rejected.
                    parcel.writeInterfaceToken("com.hihonor.brain.kitservice.IKitService");
                    parcel.writeString(s);
                    if(bundle != null)
                    {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else
                    {
                        parcel.writeInt(0);
                    }
                    if(!remote.transact(1, parcel, parcel1, 0))
                    {
                        int code = KitServiceStub.defaultCode;
                    }
                    // This rethrows any exception the remote side reported before the reply body
                    // is read.
                    parcel1.readException();
                    if(parcel1.readInt() != 0)
                        bundle = (Bundle)Bundle.CREATOR.createFromParcel(parcel1);
                    else
                        bundle = null;
                    return bundle;
                }
                finally
                {
                    // Both parcels go back to the pool on every path, including exceptions.
                    parcel1.recycle();
                    parcel.recycle();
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
