/*
 * Defines a Binder callback that carries one package name across processes. A receiver subclasses
 * Stub, and a sender wraps a remote IBinder in Proxy. The Proxy writes the descriptor token and
 * the string into a Parcel and sends it one-way as code 1. The Stub's onTransact checks the token,
 * reads the string back in the same order and calls onBackToHome. asInterface chooses between the
 * local object and a new Proxy, and Default is a no-op implementation.
 */
package com.hihonor.android.interaction.display;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAppBackHomeListener extends IInterface {
    String DESCRIPTOR = "com.hihonor.android.interaction.display.IAppBackHomeListener";

    void onBackToHome(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements IAppBackHomeListener {
        static final int TRANSACTION_onBackToHome = 1;

        public Stub() {
            // Registering the descriptor on this Binder lets queryLocalInterface in asInterface
            // hand back this very object to callers in the same process.
            attachInterface(this, "com.hihonor.android.interaction.display.IAppBackHomeListener");
        }

        public static IAppBackHomeListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A non-null result means the binder lives in this process, so calls skip parceling;
            // any other binder, including one with a different descriptor, is wrapped in a Proxy.
            IInterface iInterface = binder.queryLocalInterface(
                    "com.hihonor.android.interaction.display.IAppBackHomeListener");
            if (iInterface != null && iInterface instanceof IAppBackHomeListener) {
                return (IAppBackHomeListener)iInterface;
            }
            return new Proxy(binder);
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Codes 1 to 16777215 are the range from IBinder.FIRST_CALL_TRANSACTION to
            // LAST_CALL_TRANSACTION; only these must begin with this descriptor's token, so a
            // caller with a different token fails before any argument is read.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.hihonor.android.interaction.display.IAppBackHomeListener");
            }
            // 1598968902 is IBinder.INTERFACE_TRANSACTION, a query for the descriptor, answered in
            // reply without touching the listener.
            if (code == 1598968902) {
                reply.writeString("com.hihonor.android.interaction.display.IAppBackHomeListener");
                return true;
            } else if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            } else {
                String packageName = data.readString();
                // Throws if bytes remain after the string, so a Parcel carrying more arguments
                // than this method reads is refused instead of being half-read.
                data.enforceNoDataAvail();
                onBackToHome(packageName);
                return true;
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        static class Proxy implements IAppBackHomeListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.hihonor.android.interaction.display.IAppBackHomeListener
            public void onBackToHome(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain(asBinder());
                try {
                    data.writeInterfaceToken("com.hihonor.android.interaction.display.IAppBackHomeListener");
                    data.writeString(packageName);
                    // Flag 1 is IBinder.FLAG_ONEWAY: transact returns without waiting for the
                    // receiver, so no reply Parcel is passed and an exception in the receiver is
                    // not reported back here.
                    this.mRemote.transact(1, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return "com.hihonor.android.interaction.display.IAppBackHomeListener";
            }
        }
    }

    class Default implements IAppBackHomeListener {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.hihonor.android.interaction.display.IAppBackHomeListener
        public void onBackToHome(String packageName) throws RemoteException {
        }
    }
}
