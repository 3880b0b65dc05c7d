/*
 * Defines a Binder callback that delivers one InteractionResult. A receiver subclasses Stub, and a
 * sender wraps a remote IBinder in Proxy. The Proxy writes the descriptor token and the result as
 * a typed object, then sends both one-way as code 1. The Stub's onTransact checks the token,
 * rebuilds the result through InteractionResult.CREATOR and calls onResult. asInterface chooses
 * between the in-process object and a Proxy, and Default does nothing.
 */
package com.hihonor.android.interaction.display;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDisplayCallback extends IInterface {
    String DESCRIPTOR = "com.hihonor.android.interaction.display.IDisplayCallback";

    void onResult(InteractionResult interactionResult) throws RemoteException;

    abstract class Stub extends Binder implements IDisplayCallback {
        static final int TRANSACTION_onResult = 1;

        public Stub() {
            // The attached descriptor is what asInterface looks up, so a same-process caller
            // reaches this object directly.
            attachInterface(this, "com.hihonor.android.interaction.display.IDisplayCallback");
        }

        public static IDisplayCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(
                    "com.hihonor.android.interaction.display.IDisplayCallback");
            // A local binder that implements this interface is used as is; otherwise calls are
            // parceled through a new Proxy.
            if (iInterface != null && iInterface instanceof IDisplayCallback) {
                return (IDisplayCallback)iInterface;
            }
            return new Proxy(binder);
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Calls in the range 1 to 16777215 are checked against this descriptor's token before
            // the result is read.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.hihonor.android.interaction.display.IDisplayCallback");
            }
            // The descriptor query (IBinder.INTERFACE_TRANSACTION) is answered with the descriptor
            // string.
            if (code == 1598968902) {
                reply.writeString("com.hihonor.android.interaction.display.IDisplayCallback");
                return true;
            } else if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // readTypedObject first reads the marker that writeTypedObject wrote: 0 gives
                // null, otherwise CREATOR builds the object, so onResult can receive null.
                InteractionResult interactionResult = data
                        .readTypedObject(InteractionResult.CREATOR);
                // Throws when bytes are left after the result, so a Parcel in a different layout
                // is refused.
                data.enforceNoDataAvail();
                onResult(interactionResult);
                return true;
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        static class Proxy implements IDisplayCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.hihonor.android.interaction.display.IDisplayCallback
            public void onResult(InteractionResult interactionResult) throws RemoteException {
                Parcel data = Parcel.obtain(asBinder());
                try {
                    data.writeInterfaceToken("com.hihonor.android.interaction.display.IDisplayCallback");
                    // writeTypedObject writes a 0 marker for a null result, or 1 followed by the
                    // object's fields; parcelable flags are 0.
                    data.writeTypedObject(interactionResult, 0);
                    // Flag 1 makes the call one-way: the sender does not block for onResult, and
                    // no reply Parcel exists.
                    this.mRemote.transact(1, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return "com.hihonor.android.interaction.display.IDisplayCallback";
            }
        }
    }

    class Default implements IDisplayCallback {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.hihonor.android.interaction.display.IDisplayCallback
        public void onResult(InteractionResult interactionResult) throws RemoteException {
        }
    }
}
