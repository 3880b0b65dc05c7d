/*
 * Defines the binder contract through which one process drives a card's script runtime in another
 * process. The calls start the runtime with a callback binder, block and unblock it, run scripts
 * and named functions, register Java methods by name, set card status and shut the runtime down. A
 * caller gets an IJsService from Stub.asInterface, which returns the in-process Stub directly or
 * wraps a remote binder in a Proxy. Each Proxy method writes the interface token and its arguments
 * into a Parcel, makes a synchronous transact with one of nineteen transaction codes, and rethrows
 * any remote exception. Stub.onTransact reads the same fields in the same order and calls the
 * abstract method, with boolean results returned as an int in the reply.
 */
package com.hihonor.quickengine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * The JS runtime of one card in the JS service process, as the card host drives it.
 * Written by hand in the form that the aidl tool gives: a Stub to implement and a Proxy for
 * calls into another process.
 */
public interface IJsService extends IInterface {
    /**
     * The javaService argument crosses the process boundary as a strong binder, so the receiver
     * gets what IJavaService.Stub.asInterface makes of that binder, a handle to the object in the
     * caller's process and not a copy of it.
     */
    void start(String appPkg, String cardId, String packageName, IJavaService javaService) throws RemoteException;

    void setPackageNameAndUrl(String packageName, String url) throws RemoteException;

    void block() throws RemoteException;

    void unblock() throws RemoteException;

    /**
     * The script text, its name and lineNumber are sent in that order; lineNumber is passed
     * through as is, and neither side checks its range.
     */
    void executeScript(String script, String scriptName, int lineNumber) throws RemoteException;

    /**
     * The result travels as an int in the reply, 1 for true and 0 for false.
     */
    boolean executeBooleanScript(String script, String scriptName, int lineNumber) throws RemoteException;

    /**
     * The list goes out through Parcel.writeList and comes back through readArrayList, so each
     * element must be a value that Parcel can write, and element classes are resolved with the
     * Stub class's loader on the receiving side.
     */
    void executeFunction(String name, ArrayList list) throws RemoteException;

    boolean executeBooleanFunction(String name, ArrayList list) throws RemoteException;

    void executeVoidScript(String script, String scriptName, int lineNumber) throws RemoteException;

    /**
     * Declared with List, but the receiving Stub reads it with readArrayList, so when the call
     * crosses processes the implementation is handed an ArrayList whatever List type the caller
     * passed.
     */
    void executeVoidFunction(String name, List list) throws RemoteException;

    /**
     * cardState is sent as a plain int and msg as a string; neither value is checked in this
     * interface.
     */
    void setCardStatus(int cardState, String msg) throws RemoteException;

    /**
     * The register methods send only names as strings; how a name is matched to a Java method is
     * left to the implementation.
     */
    void registerStaticIntegerJavaMethod(String method) throws RemoteException;

    void registerStaticStringJavaMethod(String method) throws RemoteException;

    void registerStaticVoidJavaMethod(String method) throws RemoteException;

    void shutdown() throws RemoteException;

    void registerStringJavaMethod(String objectName, String method) throws RemoteException;

    void registerBooleanJavaMethod(String objectName, String method) throws RemoteException;

    void registerVoidJavaMethod(String objectName, String method) throws RemoteException;

    void createRuntime() throws RemoteException;

    /**
     * Base class for the implementing side: a subclass supplies the nineteen methods, its instance
     * is the binder that other processes call, and incoming transactions reach it through
     * onTransact.
     */
    abstract class Stub extends Binder implements IJsService {
        /**
         * Written first into every request by the Proxy and checked by enforceInterface in
         * onTransact; it is also the key under which the constructor attaches this object for
         * queryLocalInterface, so both sides must use the same string.
         */
        public static final String DESCRIPTOR = "org.brivirel.render.jsruntime.ipc.IJsService";

        /**
         * Each code selects one method on the receiving side, counted up from
         * FIRST_CALL_TRANSACTION; Proxy and onTransact share these constants, and both processes
         * must be built with the same values or a call lands on the wrong method. Adding a method
         * at the end leaves existing codes unchanged.
         */
        static final int TRANSACTION_start = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setPackageNameAndUrl = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_block = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unblock = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_executeScript = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_executeBooleanScript = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_executeFunction = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_executeBooleanFunction = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_executeVoidScript = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_executeVoidFunction = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setCardStatus = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_registerStaticIntegerJavaMethod = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_registerStaticStringJavaMethod = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_registerStaticVoidJavaMethod = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_shutdown = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_registerStringJavaMethod = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_registerBooleanJavaMethod = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_registerVoidJavaMethod = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_createRuntime = IBinder.FIRST_CALL_TRANSACTION + 18;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on it, in this
            // process, returns the object itself and asInterface skips the Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object in this process, else a proxy of the binder; null for null. */
        public static IJsService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface finds an object only when the binder was attached in this
            // process; calls then go straight to that object on the calling thread, with no
            // parceling.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IJsService) {
                return (IJsService) local;
            }
            // A new Proxy is made on every call, with nothing cached, and it never checks that the
            // remote side implements this interface; a mismatch shows up only when
            // enforceInterface there rejects a call.
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the binder, so passing it to another process sends a reference to
            // this object.
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the system request for the interface name; answering with
            // DESCRIPTOR lets a remote caller learn which interface this binder serves.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Runs on a binder thread of this process when called from another process, so the
            // implementation may be entered by several calls at once.
            switch (code) {
                case TRANSACTION_start: {
                    // enforceInterface checks the token that the Proxy wrote first and throws if
                    // it is not DESCRIPTOR, so a parcel meant for another interface is rejected
                    // before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Fields are read in exactly the order Proxy.start wrote them; changing the
                    // order on one side alone shifts every later read.
                    String appPkg = data.readString();
                    String cardId = data.readString();
                    String packageName = data.readString();
                    IJavaService javaService = IJavaService.Stub.asInterface(data.readStrongBinder());
                    start(appPkg, cardId, packageName, javaService);
                    // writeNoException marks the reply as normal, which the Proxy's readException
                    // then accepts; if start above throws, this line is never reached.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPackageNameAndUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    String url = data.readString();
                    setPackageNameAndUrl(packageName, url);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_block: {
                    data.enforceInterface(DESCRIPTOR);
                    block();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unblock: {
                    data.enforceInterface(DESCRIPTOR);
                    unblock();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_executeScript: {
                    data.enforceInterface(DESCRIPTOR);
                    String script = data.readString();
                    String scriptName = data.readString();
                    int lineNumber = data.readInt();
                    executeScript(script, scriptName, lineNumber);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_executeBooleanScript: {
                    data.enforceInterface(DESCRIPTOR);
                    String script = data.readString();
                    String scriptName = data.readString();
                    int lineNumber = data.readInt();
                    // The reply carries the no-exception marker first and then the result, the
                    // order in which the Proxy reads them.
                    boolean result = executeBooleanScript(script, scriptName, lineNumber);
                    reply.writeNoException();
                    // Example: true is written as 1 and read back by the Proxy as 1 != 0, giving
                    // true; false is written as 0.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_executeFunction: {
                    data.enforceInterface(DESCRIPTOR);
                    String name = data.readString();
                    // The class loader of the Stub subclass is used to resolve element classes
                    // while the list is rebuilt; an element class it cannot load makes the read
                    // fail.
                    ArrayList list = data.readArrayList(getClass().getClassLoader());
                    executeFunction(name, list);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_executeBooleanFunction: {
                    data.enforceInterface(DESCRIPTOR);
                    String name = data.readString();
                    ArrayList list = data.readArrayList(getClass().getClassLoader());
                    boolean result = executeBooleanFunction(name, list);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_executeVoidScript: {
                    data.enforceInterface(DESCRIPTOR);
                    String script = data.readString();
                    String scriptName = data.readString();
                    int lineNumber = data.readInt();
                    executeVoidScript(script, scriptName, lineNumber);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_executeVoidFunction: {
                    data.enforceInterface(DESCRIPTOR);
                    String name = data.readString();
                    // Read as an ArrayList even though the method takes a List.
                    List list = data.readArrayList(getClass().getClassLoader());
                    executeVoidFunction(name, list);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setCardStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int cardState = data.readInt();
                    String msg = data.readString();
                    setCardStatus(cardState, msg);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerStaticIntegerJavaMethod: {
                    data.enforceInterface(DESCRIPTOR);
                    String method = data.readString();
                    registerStaticIntegerJavaMethod(method);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerStaticStringJavaMethod: {
                    data.enforceInterface(DESCRIPTOR);
                    String method = data.readString();
                    registerStaticStringJavaMethod(method);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerStaticVoidJavaMethod: {
                    data.enforceInterface(DESCRIPTOR);
                    String method = data.readString();
                    registerStaticVoidJavaMethod(method);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_shutdown: {
                    data.enforceInterface(DESCRIPTOR);
                    shutdown();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerStringJavaMethod: {
                    data.enforceInterface(DESCRIPTOR);
                    String objectName = data.readString();
                    String method = data.readString();
                    registerStringJavaMethod(objectName, method);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerBooleanJavaMethod: {
                    data.enforceInterface(DESCRIPTOR);
                    String objectName = data.readString();
                    String method = data.readString();
                    registerBooleanJavaMethod(objectName, method);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerVoidJavaMethod: {
                    data.enforceInterface(DESCRIPTOR);
                    String objectName = data.readString();
                    String method = data.readString();
                    registerVoidJavaMethod(objectName, method);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_createRuntime: {
                    data.enforceInterface(DESCRIPTOR);
                    createRuntime();
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes not listed here, such as the system dump or ping codes, go to Binder's
                    // own handling, which returns false for a code it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side used when the Stub lives in another process; every method blocks the calling
         * thread until the remote method returns, because transact is called with flags 0 rather
         * than FLAG_ONEWAY.
         */
        public static class Proxy implements IJsService {
            /**
             * Binder of the remote Stub; all calls go through it.
             */
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, so handing a Proxy on to another call passes a
                // reference to the same remote Stub.
                return remote;
            }

            @Override
            public void start(String appPkg, String cardId, String packageName, IJavaService javaService) throws RemoteException {
                // Parcels come from a shared pool and must be given back; the finally block
                // recycles both, even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token must come first because the Stub checks it with
                    // enforceInterface before reading any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appPkg);
                    data.writeString(cardId);
                    data.writeString(packageName);
                    // A null javaService is written as a null binder instead of calling asBinder
                    // on it.
                    data.writeStrongBinder(javaService != null ? javaService.asBinder() : null);
                    // transact throws RemoteException when the call cannot be delivered, for
                    // example after the service process has died, and the caller sees it from this
                    // method.
                    remote.transact(TRANSACTION_start, data, reply, 0);
                    // Rethrows any exception that the Stub side wrote into the reply, so a failure
                    // inside the remote start reaches the caller here.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPackageNameAndUrl(String packageName, String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(url);
                    remote.transact(TRANSACTION_setPackageNameAndUrl, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void block() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent; block carries no arguments and returns nothing, but
                    // the call still waits for the reply.
                    remote.transact(TRANSACTION_block, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unblock() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_unblock, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void executeScript(String script, String scriptName, int lineNumber) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(script);
                    data.writeString(scriptName);
                    data.writeInt(lineNumber);
                    remote.transact(TRANSACTION_executeScript, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean executeBooleanScript(String script, String scriptName, int lineNumber) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(script);
                    data.writeString(scriptName);
                    data.writeInt(lineNumber);
                    remote.transact(TRANSACTION_executeBooleanScript, data, reply, 0);
                    reply.readException();
                    // The result is read inside the try, before the finally block recycles the
                    // reply; reading it afterwards would use a parcel already back in the pool.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void executeFunction(String name, ArrayList list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    // writeList writes a length and then each element through writeValue; an
                    // element of a type Parcel cannot write throws here, before anything is sent.
                    data.writeList(list);
                    remote.transact(TRANSACTION_executeFunction, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean executeBooleanFunction(String name, ArrayList list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    data.writeList(list);
                    remote.transact(TRANSACTION_executeBooleanFunction, data, reply, 0);
                    reply.readException();
                    // Same encoding as executeBooleanScript: any nonzero int reads as true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void executeVoidScript(String script, String scriptName, int lineNumber) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same argument layout as executeScript; only the transaction code differs, so
                    // the code alone decides which method runs on the other side.
                    data.writeString(script);
                    data.writeString(scriptName);
                    data.writeInt(lineNumber);
                    remote.transact(TRANSACTION_executeVoidScript, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void executeVoidFunction(String name, List list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    // Any List works here; the Stub side rebuilds it as an ArrayList.
                    data.writeList(list);
                    remote.transact(TRANSACTION_executeVoidFunction, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setCardStatus(int cardState, String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The int goes before the string, matching the reads in onTransact.
                    data.writeInt(cardState);
                    data.writeString(msg);
                    remote.transact(TRANSACTION_setCardStatus, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerStaticIntegerJavaMethod(String method) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(method);
                    remote.transact(TRANSACTION_registerStaticIntegerJavaMethod, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerStaticStringJavaMethod(String method) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(method);
                    remote.transact(TRANSACTION_registerStaticStringJavaMethod, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerStaticVoidJavaMethod(String method) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(method);
                    remote.transact(TRANSACTION_registerStaticVoidJavaMethod, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void shutdown() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Like every Proxy call this waits for the remote shutdown to return; if the
                    // remote process ends before replying, transact throws RemoteException.
                    remote.transact(TRANSACTION_shutdown, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerStringJavaMethod(String objectName, String method) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(objectName);
                    data.writeString(method);
                    // objectName goes before method; onTransact reads them in that order, and
                    // reordering one side alone would swap the two names.
                    remote.transact(TRANSACTION_registerStringJavaMethod, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerBooleanJavaMethod(String objectName, String method) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(objectName);
                    data.writeString(method);
                    remote.transact(TRANSACTION_registerBooleanJavaMethod, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerVoidJavaMethod(String objectName, String method) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(objectName);
                    data.writeString(method);
                    remote.transact(TRANSACTION_registerVoidJavaMethod, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void createRuntime() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_createRuntime, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
