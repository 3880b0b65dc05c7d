/*
 * Lets the JS runtime call back into the card host across processes: eight calls name a Java
 * method, with an object name for the instance forms, plus an argument list, and return nothing, a
 * boolean, an int or a string; three more pass an exception as bytes, end the runtime and report a
 * card error. Stub.asInterface returns the Stub itself within one process, else a Proxy that
 * writes each call into a Parcel and transacts it. Stub.onTransact reads the values in the same
 * order, calls the implementation and writes the reply; both sides must share DESCRIPTOR, the
 * codes and that order.
 */
package com.hihonor.quickengine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * The card host as the JS runtime calls back into it: the Java methods registered for JS, exceptions, card errors and the end of the runtime.
 * Written by hand in the form that the aidl tool gives: a Stub to implement and a Proxy for
 * calls into another process.
 */
public interface IJavaService extends IInterface {
    void callStaticVoidMethod(String method, List list) throws RemoteException;

    /**
     * The instance forms also name an object, the static forms only the method; every call blocks
     * the caller until the reply arrives, because the proxy transacts with flags 0.
     */
    void callVoidMethod(String object, String method, List list) throws RemoteException;

    boolean callBooleanMethod(String object, String method, List list) throws RemoteException;

    int callIntegerMethod(String object, String method, List list) throws RemoteException;

    String callStringMethod(String object, String method, List list) throws RemoteException;

    boolean callStaticBooleanMethod(String method, List list) throws RemoteException;

    int callStaticIntegerMethod(String method, List list) throws RemoteException;

    String callStaticStringMethod(String method, List list) throws RemoteException;

    /**
     * The exception arrives as a raw byte array; its encoding is left to the two sides.
     */
    void processException(byte[] exception) throws RemoteException;

    void v8Destroy() throws RemoteException;

    /**
     * value is sent before errorCode, and both sides must keep that order.
     */
    void processCardError(float value, int errorCode) throws RemoteException;

    /**
     * Server side: a subclass implements the interface methods, and onTransact turns each incoming
     * Parcel into one of those calls.
     */
    abstract class Stub extends Binder implements IJavaService {
        /**
         * Written as the interface token of every call and checked on receipt, so it must equal
         * the descriptor the other process uses; any other string makes enforceInterface fail.
         */
        public static final String DESCRIPTOR = "org.brivirel.render.jsruntime.ipc.IJavaService";

        /**
         * Codes are counted from FIRST_CALL_TRANSACTION in declaration order, so processException
         * is FIRST_CALL_TRANSACTION + 8; inserting or reordering a code sends calls from a peer
         * built with the old numbering to the wrong method.
         */
        static final int TRANSACTION_callStaticVoidMethod = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_callVoidMethod = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_callBooleanMethod = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_callIntegerMethod = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_callStringMethod = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_callStaticBooleanMethod = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_callStaticIntegerMethod = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_callStaticStringMethod = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_processException = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_v8Destroy = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_processCardError = IBinder.FIRST_CALL_TRANSACTION + 10;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in the same
            // process finds it and asInterface can skip the Parcel round trip.
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object in this process, else a proxy of the binder; null for null. */
        public static IJavaService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Finds an IJavaService only when the binder is a Stub living in this process; calls
            // then go straight to the implementation without marshalling.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IJavaService) {
                return (IJavaService) local;
            }
            // A binder from another process is wrapped, so every call through it is marshalled
            // into Parcels.
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION asks for the interface name and carries no token, so it is
            // answered before any enforceInterface.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_callStaticVoidMethod: {
                    // Throws SecurityException when the caller's token differs from DESCRIPTOR,
                    // before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String method = data.readString();
                    // Reads back the list the proxy wrote with writeList; the Stub's class loader
                    // recreates any Parcelable elements, and a null list arrives as null.
                    List list = data.readArrayList(getClass().getClassLoader());
                    callStaticVoidMethod(method, list);
                    // Marks the reply as successful; the proxy's readException consumes this
                    // marker before it reads any result value.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_callVoidMethod: {
                    data.enforceInterface(DESCRIPTOR);
                    String object = data.readString();
                    String method = data.readString();
                    List list = data.readArrayList(getClass().getClassLoader());
                    callVoidMethod(object, method, list);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_callBooleanMethod: {
                    data.enforceInterface(DESCRIPTOR);
                    String object = data.readString();
                    String method = data.readString();
                    List list = data.readArrayList(getClass().getClassLoader());
                    boolean result = callBooleanMethod(object, method, list);
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_callIntegerMethod: {
                    data.enforceInterface(DESCRIPTOR);
                    String object = data.readString();
                    String method = data.readString();
                    List list = data.readArrayList(getClass().getClassLoader());
                    int result = callIntegerMethod(object, method, list);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_callStringMethod: {
                    data.enforceInterface(DESCRIPTOR);
                    String object = data.readString();
                    String method = data.readString();
                    List list = data.readArrayList(getClass().getClassLoader());
                    String result = callStringMethod(object, method, list);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_callStaticBooleanMethod: {
                    data.enforceInterface(DESCRIPTOR);
                    String method = data.readString();
                    List list = data.readArrayList(getClass().getClassLoader());
                    boolean result = callStaticBooleanMethod(method, list);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_callStaticIntegerMethod: {
                    data.enforceInterface(DESCRIPTOR);
                    String method = data.readString();
                    List list = data.readArrayList(getClass().getClassLoader());
                    int result = callStaticIntegerMethod(method, list);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_callStaticStringMethod: {
                    data.enforceInterface(DESCRIPTOR);
                    String method = data.readString();
                    List list = data.readArrayList(getClass().getClassLoader());
                    String result = callStaticStringMethod(method, list);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_processException: {
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray gives null when the proxy wrote a null array, so the
                    // implementation may receive null.
                    byte[] exception = data.createByteArray();
                    processException(exception);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_v8Destroy: {
                    data.enforceInterface(DESCRIPTOR);
                    v8Destroy();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_processCardError: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read in the order the proxy writes them: the float first, then the int.
                    float value = data.readFloat();
                    int errorCode = data.readInt();
                    processCardError(value, errorCode);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes not listed go to Binder's default handling, which covers the
                    // framework's own transactions and returns false for codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side: each method writes the token and the arguments into a fresh Parcel, sends
         * it synchronously, and reads the reply in the order onTransact wrote it.
         */
        public static class Proxy implements IJavaService {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this, so the proxy can be passed on or
                // compared by its binder.
                return remote;
            }

            @Override
            public void callStaticVoidMethod(String method, List list) throws RemoteException {
                // Both Parcels come from the framework pool and are returned in finally, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Must be written first, because onTransact's enforceInterface reads it before
                    // any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(method);
                    data.writeList(list);
                    // Flags 0 makes the call synchronous: the thread waits until the host's
                    // onTransact returns, and a dead host process surfaces as a RemoteException
                    // such as DeadObjectException.
                    remote.transact(TRANSACTION_callStaticVoidMethod, data, reply, 0);
                    // Rethrows an exception that the host side wrote into the reply, and returns
                    // normally after writeNoException.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void callVoidMethod(String object, String method, List list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(object);
                    data.writeString(method);
                    data.writeList(list);
                    remote.transact(TRANSACTION_callVoidMethod, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean callBooleanMethod(String object, String method, List list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(object);
                    data.writeString(method);
                    data.writeList(list);
                    remote.transact(TRANSACTION_callBooleanMethod, data, reply, 0);
                    reply.readException();
                    // Any nonzero int reads as true; the Stub only writes 1 or 0.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int callIntegerMethod(String object, String method, List list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(object);
                    data.writeString(method);
                    data.writeList(list);
                    remote.transact(TRANSACTION_callIntegerMethod, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String callStringMethod(String object, String method, List list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(object);
                    data.writeString(method);
                    data.writeList(list);
                    remote.transact(TRANSACTION_callStringMethod, data, reply, 0);
                    reply.readException();
                    // May be null when the host implementation returned null, since writeString
                    // and readString both carry null.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean callStaticBooleanMethod(String method, List list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(method);
                    data.writeList(list);
                    remote.transact(TRANSACTION_callStaticBooleanMethod, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int callStaticIntegerMethod(String method, List list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(method);
                    data.writeList(list);
                    remote.transact(TRANSACTION_callStaticIntegerMethod, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String callStaticStringMethod(String method, List list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(method);
                    data.writeList(list);
                    remote.transact(TRANSACTION_callStaticStringMethod, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void processException(byte[] exception) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeByteArray also records a null array, which the Stub's createByteArray
                    // turns back into null.
                    data.writeByteArray(exception);
                    remote.transact(TRANSACTION_processException, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void v8Destroy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Carries only the token, yet the reply is still awaited, so the host has
                    // handled the call by the time this returns.
                    remote.transact(TRANSACTION_v8Destroy, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void processCardError(float value, int errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The float is written before the int to match the Stub's reads; if only one
                    // side swapped the order, both values would be misread.
                    data.writeFloat(value);
                    data.writeInt(errorCode);
                    remote.transact(TRANSACTION_processCardError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
