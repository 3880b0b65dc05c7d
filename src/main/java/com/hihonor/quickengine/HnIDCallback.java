/*
 * Binder-side stub for the "com.hihonor.cloudservice.IHnIDCallback" interface. The constructor
 * registers the stub under that descriptor, and onTransact unmarshals each incoming call by its
 * code. Only code 1 hands its values on, to LoginCallbackImpl.onResult. Codes 2 to 8 read their
 * arguments from the parcel, some of them log through Logger2, and then reply without an
 * exception.
 */
package com.hihonor.quickengine;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import account.login.LoginCallbackImpl;

public interface HnIDCallback extends IInterface {

    /**
     * asBinder returns the stub itself, so callers in the same process get this object rather than
     * a proxy.
     */
    public static abstract class Stub extends Binder implements HnIDCallback {
        public Stub() {
            attachInterface(this, "com.hihonor.cloudservice.IHnIDCallback");
        }

        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            // Code 1598968902 is answered by writing the descriptor into reply. Every other code
            // goes through the switch.
            if (code != 1598968902) {
                switch (code) {
                    case 1:
                        // enforceInterface checks that the caller wrote the same descriptor token
                        // first and throws SecurityException on a mismatch. Each case does this
                        // before reading anything.
                        parcel.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                        int retCode = parcel.readInt();
                        // An int flag comes before the Bundle: nonzero means a Bundle follows and
                        // zero means null. Reads must follow the writer's order exactly, because
                        // parcel fields have no names.
                        Bundle resultBundle = parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
                        ((LoginCallbackImpl) this).onResult(retCode, resultBundle);
                        // writeNoException goes into the reply first so the calling proxy reads a
                        // success marker before any result.
                        reply.writeNoException();
                        return true;
                    case 2:
                        parcel.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                        parcel.readInt();
                        if (parcel.readInt() != 0) {
                            Intent intent = Intent.CREATOR.createFromParcel(parcel);
                        }
                        Logger2.d("LoginTask", "getIntentResult", true);
                        reply.writeNoException();
                        return true;
                    case 3:
                        parcel.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                        parcel.readInt();
                        Logger2.d("LoginTask", "logoutResult", true);
                        reply.writeNoException();
                        return true;
                    case 4:
                        parcel.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                        parcel.readInt();
                        if (parcel.readInt() != 0) {
                            Bundle bundle = Bundle.CREATOR.createFromParcel(parcel);
                        }
                        Logger2.d("LoginTask", "getRealNameInfoResult", true);
                        reply.writeNoException();
                        return true;
                    case 5:
                        parcel.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                        parcel.readInt();
                        parcel.readString();
                        Logger2.d("LoginTask", "getQrContentResult", true);
                        reply.writeNoException();
                        return true;
                    case 6:
                        parcel.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                        parcel.readInt();
                        parcel.readString();
                        reply.writeNoException();
                        return true;
                    case 7:
                        parcel.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                        parcel.readInt();
                        if (parcel.readInt() != 0) {
                            Bundle bundle = Bundle.CREATOR.createFromParcel(parcel);
                        }
                        reply.writeNoException();
                        return true;
                    case 8:
                        parcel.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                        parcel.readInt();
                        parcel.readString();
                        reply.writeNoException();
                        return true;
                    // Unknown codes fall to Binder.onTransact, which handles the codes it knows
                    // and returns false for the rest.
                    default:
                        return super.onTransact(code, parcel, reply, flags);
                }
            }
            reply.writeString("com.hihonor.cloudservice.IHnIDCallback");
            return true;
        }
    }
}
