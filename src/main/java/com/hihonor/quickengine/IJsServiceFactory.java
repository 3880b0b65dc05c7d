/*
 * Binder contract for obtaining a card's IJsService by card id, through two calls, createJsService
 * and getJsService. Stub.onTransact reads the card id, calls the implementation, and writes the
 * returned IJsService into the reply as a binder, or as a null binder when the result is null. The
 * Proxy reads that binder back and turns it into an IJsService through
 * IJsService.Stub.asInterface, so a null result comes back as null. Both calls are synchronous and
 * follow the same Parcel handling as IJsService.
 */
package com.hihonor.quickengine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Hands out the JS runtime of a card by card id: the binder that the JS service returns from onBind.
 * Written by hand in the form that the aidl tool gives: a Stub to implement and a Proxy for
 * calls into another process.
 */
public interface IJsServiceFactory extends IInterface {
    IJsService createJsService(String cardId) throws RemoteException;

    IJsService getJsService(String cardId) throws RemoteException;

    abstract class Stub extends Binder implements IJsServiceFactory {
        /**
         * Written by each Proxy call and checked by enforceInterface in onTransact, and the key
         * for queryLocalInterface; both sides must agree on it.
         */
        public static final String DESCRIPTOR = "org.brivirel.render.jsruntime.ipc.IJsServiceFactory";

        /**
         * Offsets 0 and 1 above FIRST_CALL_TRANSACTION select the two methods; both processes must
         * be built with the same values.
         */
        static final int TRANSACTION_createJsService = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getJsService = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object in this process, else a proxy of the binder; null for null. */
        public static IJsServiceFactory asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // When the factory lives in this process, its methods are called directly on the
            // calling thread with no parceling.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IJsServiceFactory) {
                return (IJsServiceFactory) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_createJsService: {
                    data.enforceInterface(DESCRIPTOR);
                    String cardId = data.readString();
                    IJsService result = createJsService(cardId);
                    reply.writeNoException();
                    // The returned runtime crosses as its binder, not as a copy; a null result is
                    // written as a null binder so the caller can tell that no runtime came back.
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getJsService: {
                    data.enforceInterface(DESCRIPTOR);
                    String cardId = data.readString();
                    IJsService result = getJsService(cardId);
                    reply.writeNoException();
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side for a factory in another process; each call blocks until the reply arrives.
         */
        public static class Proxy implements IJsServiceFactory {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public IJsService createJsService(String cardId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(cardId);
                    remote.transact(TRANSACTION_createJsService, data, reply, 0);
                    reply.readException();
                    // IJsService.Stub.asInterface returns null for a null binder, the local Stub
                    // when the runtime lives in this process, and otherwise a new Proxy on each
                    // call.
                    return IJsService.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IJsService getJsService(String cardId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(cardId);
                    remote.transact(TRANSACTION_getJsService, data, reply, 0);
                    reply.readException();
                    return IJsService.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
