/*
 * Defines a Binder callback that reports two float values and a list of package names. A receiver
 * subclasses Stub, and a sender wraps a remote IBinder in Proxy. The Proxy writes the descriptor
 * token, resultX, resultY and the string list, then sends them one-way as code 1. The Stub's
 * onTransact checks the token, reads the three values in the same order and calls
 * onCapsuleChanged. asInterface returns the local object when the binder is in-process and a Proxy
 * otherwise, while Default ignores every call.
 */
package com.hihonor.android.interaction.display;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public interface ICapsuleChangedListener extends IInterface {
    String DESCRIPTOR = "com.hihonor.android.interaction.display.ICapsuleChangedListener";

    void onCapsuleChanged(float resultX, float resultY, List<String> packageNames) throws RemoteException;

    abstract class Stub extends Binder implements ICapsuleChangedListener {
        static final int TRANSACTION_onCapsuleChanged = 1;

        public Stub() {
            // Attaching the descriptor makes queryLocalInterface return this Stub, so same-process
            // callers call it directly without a Parcel.
            attachInterface(this, "com.hihonor.android.interaction.display.ICapsuleChangedListener");
        }

        public static ICapsuleChangedListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Only a local object that implements this interface is returned as is; every other
            // binder gets a new Proxy, one per call of asInterface.
            IInterface iInterface = binder.queryLocalInterface(
                    "com.hihonor.android.interaction.display.ICapsuleChangedListener");
            if (iInterface != null && iInterface instanceof ICapsuleChangedListener) {
                return (ICapsuleChangedListener)iInterface;
            }
            return new Proxy(binder);
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Calls in the user range 1 to 16777215 must begin with this descriptor's token, or
            // enforceInterface throws before the floats are read.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.hihonor.android.interaction.display.ICapsuleChangedListener");
            }
            // IBinder.INTERFACE_TRANSACTION asks for the descriptor; the reply carries it and the
            // listener is not called.
            if (code == 1598968902) {
                reply.writeString("com.hihonor.android.interaction.display.ICapsuleChangedListener");
                return true;
            } else if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // Reads follow the Proxy's write order exactly: resultX, then resultY, then the
                // list; if one side swapped the two floats, the values would be exchanged silently
                // instead of failing.
                float resultX = data.readFloat();
                float resultY = data.readFloat();
                // A list written as null comes back as null rather than empty, so onCapsuleChanged
                // may receive null packageNames.
                ArrayList<String> packageNames = data
                        .createStringArrayList();
                // Rejects the call if any bytes follow the list, which keeps the sender and
                // receiver argument layouts in step.
                data.enforceNoDataAvail();
                onCapsuleChanged(resultX, resultY, packageNames);
                return true;
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        static class Proxy implements ICapsuleChangedListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.hihonor.android.interaction.display.ICapsuleChangedListener
            public void onCapsuleChanged(float resultX, float resultY, List<String> packageNames) throws RemoteException {
                Parcel data = Parcel.obtain(asBinder());
                try {
                    data.writeInterfaceToken("com.hihonor.android.interaction.display.ICapsuleChangedListener");
                    data.writeFloat(resultX);
                    data.writeFloat(resultY);
                    data.writeStringList(packageNames);
                    // Sent one-way with flag 1, so there is no reply and a failure inside the
                    // receiver does not reach this caller.
                    this.mRemote.transact(1, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return "com.hihonor.android.interaction.display.ICapsuleChangedListener";
            }
        }
    }

    class Default implements ICapsuleChangedListener {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.hihonor.android.interaction.display.ICapsuleChangedListener
        public void onCapsuleChanged(float resultX, float resultY, List<String> packageNames) throws RemoteException {
        }
    }
}
