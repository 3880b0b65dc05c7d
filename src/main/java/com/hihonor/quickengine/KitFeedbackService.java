/*
 * Defines a two-method Binder interface for submitting a feedback Bundle with an optional callback
 * binder, plus the client and server halves that carry the call between processes. Proxy2 writes
 * the interface token, a Bundle presence flag, the Bundle and the callback binder into a Parcel
 * and sends it as transaction 1 or 2. Stub.onTransact reads the same fields in the same order,
 * calls the matching method a subclass implements, and writes back a no-exception header and a 1/0
 * result.
 */
package com.hihonor.quickengine;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface KitFeedbackService extends IInterface {

    public static abstract class Stub extends Binder implements KitFeedbackService {
        public static final int DEFAULT_RESULT = 0;
        private static final String DESCRIPTOR = "com.hihonor.brain.kitservice.feedback.IKitFeedbackService";

        public static final class Proxy2 implements KitFeedbackService {
            public final IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final boolean submitFeedback(Bundle bundle, FeedbackCallback2 feedbackCallback2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The int flag lets the reader tell a null Bundle (0) from a present one (1)
                    // followed by its contents; onTransact must read the fields in this exact
                    // order.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(feedbackCallback2 != null ? feedbackCallback2.asBinder() : null);
                    // Flags 0 makes this a blocking two-way call that waits for the reply Parcel.
                    if (!this.remote.transact(1, data, reply, 0)) {
                        int defaultResult = Stub.DEFAULT_RESULT;
                    }
                    // Rethrows any exception the remote side reported before the result is read; a
                    // reply int of 0 means false and anything else true.
                    reply.readException();
                    if (reply.readInt() == 0) {
                        return false;
                    }
                    return true;
                } finally {
                    // Both Parcels go back to the pool in finally, so they are released even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean submitFeedbackWithCallback(Bundle bundle, FeedbackCallback2 feedbackCallback2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(feedbackCallback2 != null ? feedbackCallback2.asBinder() : null);
                    if (!this.remote.transact(2, data, reply, 0)) {
                        int defaultResult = Stub.DEFAULT_RESULT;
                    }
                    reply.readException();
                    if (reply.readInt() == 0) {
                        return false;
                    }
                    return true;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            // Registering under the descriptor lets queryLocalInterface on this binder return this
            // object, so in-process callers can skip Parcel marshalling.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Bundle callbackBundle;
            boolean submitted;
            boolean submittedWithCallback;
            Bundle bundle = null;
            // Codes 1 and 2 dispatch to the two submit methods, the platform's interface-query
            // code (IBinder.INTERFACE_TRANSACTION) is answered with the descriptor, and anything
            // else falls to Binder's default handling.
            if (code != 1) {
                if (code != 2) {
                    if (code == 1598968902) {
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    return super.onTransact(code, data, reply, flags);
                }
                // Throws SecurityException when the Parcel's interface token differs from the
                // descriptor, rejecting data written for another interface.
                data.enforceInterface(DESCRIPTOR);
                if (data.readInt() != 0) {
                    callbackBundle = Bundle.CREATOR.createFromParcel(data);
                } else {
                    callbackBundle = null;
                }
                submittedWithCallback = submitFeedbackWithCallback(callbackBundle, FeedbackCallback2.Stub2.asInterface(data.readStrongBinder()));
                // The no-exception header followed by the 1/0 int is exactly the layout Proxy2
                // reads back.
                reply.writeNoException();
                reply.writeInt(submittedWithCallback ? 1 : 0);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            if (data.readInt() != 0) {
                bundle = Bundle.CREATOR.createFromParcel(data);
            }
            submitted = submitFeedback(bundle, FeedbackCallback2.Stub2.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            reply.writeInt(submitted ? 1 : 0);
            return true;
        }
    }

    boolean submitFeedback(Bundle bundle, FeedbackCallback2 feedbackCallback2) throws RemoteException;

    boolean submitFeedbackWithCallback(Bundle bundle, FeedbackCallback2 feedbackCallback2) throws RemoteException;
}
