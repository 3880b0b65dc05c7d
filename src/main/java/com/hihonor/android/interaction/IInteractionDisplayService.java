/*
 * Defines the Binder contract for a display-interaction service, along with the two halves that
 * carry calls across processes. A caller gets an implementation through Stub.asInterface. An
 * object in the same process is returned as is. A remote IBinder is wrapped in Proxy, which writes
 * the interface token and the arguments into a Parcel and sends them under a fixed transaction
 * code. Stub.onTransact checks that token, reads the arguments back in the same order and calls
 * the matching abstract method; for calls that return a value it then writes a no-exception marker
 * followed by the result. Eight calls wait for a reply and fifteen are one-way; Default is a
 * do-nothing implementation returning 0 or null.
 */
package com.hihonor.android.interaction;

import com.hihonor.android.interaction.display.IDisplayCallback;
import com.hihonor.android.interaction.display.InteractionMessage;
import com.hihonor.android.interaction.display.ServiceSwitchInfo;
import com.hihonor.android.interaction.display.Shape;
import com.hihonor.android.interaction.display.SystemEntrance;
import com.hihonor.android.interaction.display.SystemEntranceInfo;

/**
 * IInteractionDisplayService
 *
 */
public interface IInteractionDisplayService extends android.os.IInterface {
    /**
     * Interface token that every Proxy method writes first and that onTransact checks before
     * reading arguments; the Stub constructor also registers itself under it so
     * queryLocalInterface can find a same-process object. Both peers must use the identical
     * string, otherwise every call fails the token check.
     */
    java.lang.String DESCRIPTOR = "com.hihonor.android.interaction.IInteractionDisplayService";

    /** The local class implementing the IInterface. */
    abstract class Stub extends android.os.Binder implements IInteractionDisplayService {

        /**
         * Codes run from 1, the value of IBinder.FIRST_CALL_TRANSACTION, up to 23, so every code
         * here falls in the range where onTransact enforces the token. Proxy and Stub match
         * methods only by these numbers, so renumbering or reordering them breaks any peer still
         * built with the old values.
         */
        static final int TRANSACTION_getLiveClipManagerService = 1;

        static final int TRANSACTION_registerEntrance = 2;

        static final int TRANSACTION_unregisterEntrance = 3;

        /**
         * Codes 4, 5 and 7 are sent one-way and carry a callback binder, while code 6 between them
         * waits for an int result; changing a method's direction means changing both its Proxy
         * flag and its Stub reply handling.
         */
        static final int TRANSACTION_startDisplay = 4;

        static final int TRANSACTION_updateDisplayState = 5;

        static final int TRANSACTION_updateDisplayData = 6;

        static final int TRANSACTION_stopDisplay = 7;

        /**
         * Code 8 is the only call whose reply is a map rather than an int or a binder.
         */
        static final int TRANSACTION_getInteractionMessage = 8;

        /**
         * Codes 9, 10 and 11 share one argument layout (string list, entrance, shape) and differ
         * only in which method the Stub calls.
         */
        static final int TRANSACTION_notifyDisplayShowed = 9;

        static final int TRANSACTION_notifyDisplayHidden = 10;

        static final int TRANSACTION_notifyDisplayDeleted = 11;

        static final int TRANSACTION_notifyServiceSwitchChanged = 12;

        static final int TRANSACTION_notifyConfigChanged = 13;

        static final int TRANSACTION_notifyCapsulePackageChanged = 14;

        static final int TRANSACTION_notifyCapsuleRectChanged = 15;

        /**
         * Each add-listener code (16, 19, 21) waits for an int reply, while its matching remove
         * code (17, 20, 22) is sent one-way without a reply.
         */
        static final int TRANSACTION_addCapsuleChangedListener = 16;

        static final int TRANSACTION_removeCapsuleChangedListener = 17;

        static final int TRANSACTION_notifyAppBackToHome = 18;

        static final int TRANSACTION_addAppBackHomeListener = 19;

        static final int TRANSACTION_removeAppBackHomeListener = 20;

        static final int TRANSACTION_addDisplayObserver = 21;

        static final int TRANSACTION_removeDisplayObserver = 22;

        static final int TRANSACTION_notifyEntranceState = 23;

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface hand it
            // back unwrapped, so same-process callers invoke these methods directly instead of
            // parceling arguments.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * asInterface
         *
         * @param obj obj
         * @return IInteractionDisplayService
         */
        public static IInteractionDisplayService asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result
            // before calling through it.
            if (obj == null) {
                return null;
            }
            // When the binder lives in this process and was registered under DESCRIPTOR, this
            // returns the service object itself; for a binder from another process it returns
            // null.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IInteractionDisplayService) {
                return (IInteractionDisplayService) iin;
            }
            // A new Proxy is created on each call here, and every method on it goes through
            // transact on the wrapped binder.
            return new IInteractionDisplayService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // The stub is itself the Binder, so writing it into a Parcel gives the receiving
            // process a handle that routes back to this object's onTransact.
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // Only codes in the user call range carry a token, so system codes such as
            // INTERFACE_TRANSACTION pass unchecked; a token that does not match makes
            // enforceInterface throw SecurityException before any argument is read.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                // Answers a remote descriptor query with DESCRIPTOR; no token was written for this
                // code, so nothing is read from data.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // The service object returned here is written as a binder handle, so the caller
                // receives something it can call directly instead of a copy.
                case TRANSACTION_getLiveClipManagerService: {
                    com.hihonor.android.interaction.liveclip.ILiveClipManagerService _result =
                        this.getLiveClipManagerService();
                    // writeNoException must come before the result because Proxy.readException
                    // consumes this marker before reading the binder.
                    reply.writeNoException();
                    reply.writeStrongInterface(_result);
                    break;
                }
                case TRANSACTION_registerEntrance: {
                    java.util.List<SystemEntranceInfo> _arg0;
                    // Reads an element count and then each element through the CREATOR; a count of
                    // -1, which writeTypedList writes for a null list, gives null here.
                    _arg0 = data.createTypedArrayList(SystemEntranceInfo.CREATOR);
                    com.hihonor.android.interaction.display.IInteractionRegisterListener _arg1;
                    // The callback arrives as a binder; asInterface turns it into a proxy to the
                    // caller's object, or into that object itself when the caller shares this
                    // process.
                    _arg1 = com.hihonor.android.interaction.display.
                        IInteractionRegisterListener.Stub.asInterface(data.readStrongBinder());
                    int _arg2;
                    _arg2 = data.readInt();
                    // Throws if unread bytes remain after the three arguments, so a peer that
                    // writes extra or differently shaped data is rejected instead of being
                    // silently truncated.
                    data.enforceNoDataAvail();
                    // The returned int is written after the no-exception marker, matching the
                    // readException then readInt order in Proxy.registerEntrance.
                    int _result = this.registerEntrance(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    break;
                }
                case TRANSACTION_unregisterEntrance: {
                    com.hihonor.android.interaction.display.IInteractionRegisterListener _arg0;
                    _arg0 = com.hihonor.android.interaction.display.
                        IInteractionRegisterListener.Stub.asInterface(data.readStrongBinder());
                    data.enforceNoDataAvail();
                    int _result = this.unregisterEntrance(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    break;
                }
                case TRANSACTION_startDisplay: {
                    InteractionMessage _arg0;
                    // readTypedObject reads a presence flag before the object, so a null message
                    // sent by the proxy arrives here as null.
                    _arg0 = data.readTypedObject(InteractionMessage.CREATOR);
                    IDisplayCallback _arg1;
                    _arg1 = IDisplayCallback.Stub.asInterface(data.readStrongBinder());
                    data.enforceNoDataAvail();
                    // Nothing is written to reply because the proxy sends this call one-way; the
                    // break still ends at return true.
                    this.startDisplay(_arg0, _arg1);
                    break;
                }
                case TRANSACTION_updateDisplayState: {
                    java.lang.String _arg0;
                    // The display key comes first, as Proxy.updateDisplayState writes it;
                    // readString gives null if the caller wrote null.
                    _arg0 = data.readString();
                    InteractionMessage _arg1;
                    _arg1 = data.readTypedObject(InteractionMessage.CREATOR);
                    IDisplayCallback _arg2;
                    _arg2 = IDisplayCallback.Stub.asInterface(data.readStrongBinder());
                    data.enforceNoDataAvail();
                    this.updateDisplayState(_arg0, _arg1, _arg2);
                    break;
                }
                case TRANSACTION_updateDisplayData: {
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    InteractionMessage _arg1;
                    _arg1 = data.readTypedObject(InteractionMessage.CREATOR);
                    data.enforceNoDataAvail();
                    // Unlike the neighbouring display calls this one is two-way, so its int result
                    // reaches the caller after the no-exception marker.
                    int _result = this.updateDisplayData(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    break;
                }
                case TRANSACTION_stopDisplay: {
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    IDisplayCallback _arg1;
                    _arg1 = IDisplayCallback.Stub.asInterface(data.readStrongBinder());
                    data.enforceNoDataAvail();
                    // One-way like startDisplay: if stopDisplay throws here, the exception is not
                    // sent back to the caller.
                    this.stopDisplay(_arg0, _arg1);
                    break;
                }
                case TRANSACTION_getInteractionMessage: {
                    int _arg0;
                    // The single int argument is passed straight through to getInteractionMessage.
                    _arg0 = data.readInt();
                    data.enforceNoDataAvail();
                    java.util.Map _result = this.getInteractionMessage(_arg0);
                    reply.writeNoException();
                    // writeMap writes each entry with writeValue, so every key and value in the
                    // returned map must be a type Parcel can marshal.
                    reply.writeMap(_result);
                    break;
                }
                case TRANSACTION_notifyDisplayShowed: {
                    java.util.List<java.lang.String> _arg0;
                    // Builds the display id list from a count followed by strings; a null list
                    // written by the proxy arrives as null.
                    _arg0 = data.createStringArrayList();
                    SystemEntrance _arg1;
                    _arg1 = data.readTypedObject(SystemEntrance.CREATOR);
                    Shape _arg2;
                    _arg2 = data.readTypedObject(Shape.CREATOR);
                    data.enforceNoDataAvail();
                    // The entrance and shape read just before this call may each be null, because
                    // the proxy writes them with presence flags.
                    this.notifyDisplayShowed(_arg0, _arg1, _arg2);
                    break;
                }
                case TRANSACTION_notifyDisplayHidden: {
                    java.util.List<java.lang.String> _arg0;
                    _arg0 = data.createStringArrayList();
                    SystemEntrance _arg1;
                    _arg1 = data.readTypedObject(SystemEntrance.CREATOR);
                    Shape _arg2;
                    _arg2 = data.readTypedObject(Shape.CREATOR);
                    data.enforceNoDataAvail();
                    // Same read order as the showed case; only the target method differs.
                    this.notifyDisplayHidden(_arg0, _arg1, _arg2);
                    break;
                }
                case TRANSACTION_notifyDisplayDeleted: {
                    java.util.List<java.lang.String> _arg0;
                    _arg0 = data.createStringArrayList();
                    SystemEntrance _arg1;
                    _arg1 = data.readTypedObject(SystemEntrance.CREATOR);
                    Shape _arg2;
                    _arg2 = data.readTypedObject(Shape.CREATOR);
                    data.enforceNoDataAvail();
                    // Same read order as the showed and hidden cases; only the target method
                    // differs.
                    this.notifyDisplayDeleted(_arg0, _arg1, _arg2);
                    break;
                }
                case TRANSACTION_notifyServiceSwitchChanged: {
                    ServiceSwitchInfo _arg0;
                    // The switch info is the only argument and may arrive as null.
                    _arg0 = data.readTypedObject(ServiceSwitchInfo.CREATOR);
                    data.enforceNoDataAvail();
                    this.notifyServiceSwitchChanged(_arg0);
                    break;
                }
                case TRANSACTION_notifyConfigChanged: {
                    android.content.res.Configuration _arg0;
                    // The configuration is rebuilt through the platform Configuration CREATOR, so
                    // both sides read and write it with the same framework class.
                    _arg0 = data.readTypedObject(android.content.res.Configuration.CREATOR);
                    SystemEntrance _arg1;
                    _arg1 = data.readTypedObject(SystemEntrance.CREATOR);
                    java.util.HashMap _arg2;
                    // The stub class's loader is used to resolve any Parcelable values in the map,
                    // so the map may hold only types that loader can find.
                    _arg2 = data.readHashMap(this.getClass().getClassLoader());
                    data.enforceNoDataAvail();
                    this.notifyConfigChanged(_arg0, _arg1, _arg2);
                    break;
                }
                case TRANSACTION_notifyCapsulePackageChanged: {
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    boolean _arg1;
                    // Pairs with writeBoolean on the proxy side; the two must stay the same
                    // primitive type or every field read after this one shifts.
                    _arg1 = data.readBoolean();
                    data.enforceNoDataAvail();
                    this.notifyCapsulePackageChanged(_arg0, _arg1);
                    break;
                }
                case TRANSACTION_notifyCapsuleRectChanged: {
                    float _arg0;
                    // The two floats are read in the order the proxy writes them, width first and
                    // then height; swapping either side swaps the values without any error.
                    _arg0 = data.readFloat();
                    float _arg1;
                    _arg1 = data.readFloat();
                    data.enforceNoDataAvail();
                    this.notifyCapsuleRectChanged(_arg0, _arg1);
                    break;
                }
                case TRANSACTION_addCapsuleChangedListener: {
                    com.hihonor.android.interaction.display.ICapsuleChangedListener _arg0;
                    _arg0 = com.hihonor.android.interaction.display.
                        ICapsuleChangedListener.Stub.asInterface(data.readStrongBinder());
                    int _arg1;
                    _arg1 = data.readInt();
                    data.enforceNoDataAvail();
                    // The int sent with the listener is passed on unchanged and the service's int
                    // result is returned to the caller.
                    int _result = this.addCapsuleChangedListener(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    break;
                }
                case TRANSACTION_removeCapsuleChangedListener: {
                    com.hihonor.android.interaction.display.ICapsuleChangedListener _arg0;
                    _arg0 = com.hihonor.android.interaction.display.
                        ICapsuleChangedListener.Stub.asInterface(data.readStrongBinder());
                    data.enforceNoDataAvail();
                    // One-way removal: the caller gets no result and is not told whether the
                    // listener had been registered.
                    this.removeCapsuleChangedListener(_arg0);
                    break;
                }
                case TRANSACTION_notifyAppBackToHome: {
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    data.enforceNoDataAvail();
                    // The origin string is the only argument and may be null.
                    this.notifyAppBackToHome(_arg0);
                    break;
                }
                case TRANSACTION_addAppBackHomeListener: {
                    com.hihonor.android.interaction.display.IAppBackHomeListener _arg0;
                    _arg0 = com.hihonor.android.interaction.display.
                        IAppBackHomeListener.Stub.asInterface(data.readStrongBinder());
                    int _arg1;
                    _arg1 = data.readInt();
                    data.enforceNoDataAvail();
                    // Two-way like the capsule listener registration: listener binder, then an
                    // int, then an int reply.
                    int _result = this.addAppBackHomeListener(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    break;
                }
                case TRANSACTION_removeAppBackHomeListener: {
                    com.hihonor.android.interaction.display.IAppBackHomeListener _arg0;
                    _arg0 = com.hihonor.android.interaction.display.
                        IAppBackHomeListener.Stub.asInterface(data.readStrongBinder());
                    data.enforceNoDataAvail();
                    // Sent one-way, so a failure inside removeAppBackHomeListener is not reported
                    // back to the caller.
                    this.removeAppBackHomeListener(_arg0);
                    break;
                }
                case TRANSACTION_addDisplayObserver: {
                    com.hihonor.android.interaction.display.IInteractionDisplayObserver _arg0;
                    _arg0 = com.hihonor.android.interaction.display.
                        IInteractionDisplayObserver.Stub.asInterface(data.readStrongBinder());
                    int _arg1;
                    _arg1 = data.readInt();
                    data.enforceNoDataAvail();
                    // The second int is whatever the caller passed as callingPid; the stub passes
                    // it on without comparing it to the real Binder calling identity.
                    int _result = this.addDisplayObserver(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    break;
                }
                case TRANSACTION_removeDisplayObserver: {
                    com.hihonor.android.interaction.display.IInteractionDisplayObserver _arg0;
                    _arg0 = com.hihonor.android.interaction.display.
                        IInteractionDisplayObserver.Stub.asInterface(data.readStrongBinder());
                    data.enforceNoDataAvail();
                    // One-way removal of the observer binder; nothing is written to reply.
                    this.removeDisplayObserver(_arg0);
                    break;
                }
                case TRANSACTION_notifyEntranceState: {
                    SystemEntrance _arg0;
                    _arg0 = data.readTypedObject(SystemEntrance.CREATOR);
                    Shape _arg1;
                    _arg1 = data.readTypedObject(Shape.CREATOR);
                    boolean _arg2;
                    // The boolean comes last, after two nullable typed objects, matching
                    // Proxy.notifyEntranceState.
                    _arg2 = data.readBoolean();
                    data.enforceNoDataAvail();
                    this.notifyEntranceState(_arg0, _arg1, _arg2);
                    break;
                }
                default:
                    // Codes outside this switch go to Binder.onTransact, which handles a few other
                    // system codes and returns false for the rest, so the caller's transact
                    // reports the call as not handled.
                    return super.onTransact(code, data, reply, flags);
            }
            // Returning true tells the binder layer the code was handled and the reply, if any, is
            // complete.
            return true;
        }

        /**
         * Client side of the contract: holds the remote binder and turns each method into one
         * transact with a matching code. Two-way methods block until the service returns; one-way
         * methods return as soon as the data is sent.
         */
        static class Proxy implements IInteractionDisplayService {
            /**
             * The remote service binder, set once by the constructor and used by every call;
             * asBinder returns it so this proxy can itself be passed through a Parcel.
             */
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            /**
             * Answers locally from the constant without making a remote call.
             */
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public com.hihonor.android.interaction.liveclip.ILiveClipManagerService
                    getLiveClipManagerService() throws android.os.RemoteException {
                // Takes a pooled parcel for use with the remote binder; the reply parcel is only
                // needed because this call waits for a result.
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.hihonor.android.interaction.liveclip.ILiveClipManagerService _result;
                try {
                    // The token goes first because onTransact checks it before reading anything
                    // else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes this a blocking call that returns after the service's
                    // onTransact has filled the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getLiveClipManagerService, _data, _reply, 0);
                    // Rethrows an exception the service reported; on success it consumes the
                    // marker written by writeNoException, leaving the binder next.
                    _reply.readException();
                    _result = com.hihonor.android.interaction.liveclip.
                        ILiveClipManagerService.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws;
                    // the result has already been read out, since a recycled parcel must not be
                    // touched.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int registerEntrance(java.util.List<SystemEntranceInfo> processes,
                    com.hihonor.android.interaction.display.IInteractionRegisterListener callback, int callingUid)
                        throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 writes each element for sending only; a null list is written as count
                    // -1 and arrives as null.
                    _data.writeTypedList(processes, 0);
                    _data.writeStrongInterface(callback);
                    // The int goes after the callback binder; the stub reads it third and passes
                    // it as the third registerEntrance argument.
                    _data.writeInt(callingUid);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_registerEntrance, _data, _reply, 0);
                    _reply.readException();
                    // The int result is read only after readException has confirmed the service
                    // did not fail.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int unregisterEntrance(com.hihonor.android.interaction.display.IInteractionRegisterListener callback)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the callback binder is sent, so the service matches it against the one
                    // passed to registerEntrance.
                    _data.writeStrongInterface(callback);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterEntrance, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void startDisplay(InteractionMessage msg, IDisplayCallback callback)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The message is written with a presence flag so that null can be sent.
                    _data.writeTypedObject(msg, 0);
                    _data.writeStrongInterface(callback);
                    // FLAG_ONEWAY with a null reply returns once the data is handed to the binder
                    // driver; no result or exception from the service comes back, though
                    // RemoteException can still be thrown if the remote process is gone. Calls
                    // through a same-process Stub skip this path and run synchronously.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_startDisplay, _data, null,
                        android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void updateDisplayState(java.lang.String key, InteractionMessage msg, IDisplayCallback callback)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Key, message and callback are written in the order the stub reads them.
                    _data.writeString(key);
                    _data.writeTypedObject(msg, 0);
                    _data.writeStrongInterface(callback);
                    // One-way, so updateDisplayState returns before the service has handled the
                    // update.
                    boolean _status =
                        mRemote.transact(Stub.TRANSACTION_updateDisplayState, _data, null,
                            android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public int updateDisplayData(java.lang.String key, InteractionMessage msg)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same key and message layout as updateDisplayState, minus the callback.
                    _data.writeString(key);
                    _data.writeTypedObject(msg, 0);
                    // Sent without FLAG_ONEWAY so the caller gets the int result and any exception
                    // the service reports.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_updateDisplayData, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void stopDisplay(java.lang.String key, IDisplayCallback callback)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The key and the callback are the only arguments; with no reply, the caller
                    // is told of completion only through whatever the service does with the
                    // callback.
                    _data.writeString(key);
                    _data.writeStrongInterface(callback);
                    boolean _status =
                        mRemote.transact(Stub.TRANSACTION_stopDisplay, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public java.util.Map getInteractionMessage(int replyCode) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.Map _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The int is sent as is; the stub passes it on to getInteractionMessage.
                    _data.writeInt(replyCode);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getInteractionMessage, _data, _reply, 0);
                    _reply.readException();
                    // Reads the map written by writeMap, resolving Parcelable values with this
                    // proxy class's loader; a null map from the service arrives as null.
                    _result = _reply.readHashMap(this.getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void notifyDisplayShowed(java.util.List<java.lang.String> displayIds, SystemEntrance entrance,
                    Shape rect) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written as a count followed by strings, so a null list arrives as null on
                    // the stub side.
                    _data.writeStringList(displayIds);
                    _data.writeTypedObject(entrance, 0);
                    // The shape follows the entrance; both are written with presence flags and may
                    // be null.
                    _data.writeTypedObject(rect, 0);
                    // One-way notification; the caller learns nothing about how the service
                    // handled it.
                    boolean _status =
                        mRemote.transact(Stub.TRANSACTION_notifyDisplayShowed, _data, null,
                            android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyDisplayHidden(java.util.List<java.lang.String> displayIds, SystemEntrance entrance,
                    Shape rect) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as notifyDisplayShowed; only the transaction code differs.
                    _data.writeStringList(displayIds);
                    _data.writeTypedObject(entrance, 0);
                    _data.writeTypedObject(rect, 0);
                    boolean _status =
                        mRemote.transact(Stub.TRANSACTION_notifyDisplayHidden, _data, null,
                            android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyDisplayDeleted(java.util.List<java.lang.String> displayIds, SystemEntrance entrance,
                    Shape rect) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout again; only the transaction code selects the deleted handler.
                    _data.writeStringList(displayIds);
                    _data.writeTypedObject(entrance, 0);
                    _data.writeTypedObject(rect, 0);
                    boolean _status =
                        mRemote.transact(Stub.TRANSACTION_notifyDisplayDeleted, _data, null,
                            android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyServiceSwitchChanged(ServiceSwitchInfo info) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sole argument, written with a presence flag so null is allowed.
                    _data.writeTypedObject(info, 0);
                    boolean _status =
                        mRemote.transact(Stub.TRANSACTION_notifyServiceSwitchChanged, _data, null,
                            android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyConfigChanged(android.content.res.Configuration config, SystemEntrance entrance,
                    java.util.Map rectInfo) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The configuration and entrance are written as nullable typed objects, in the
                    // order the stub reads them.
                    _data.writeTypedObject(config, 0);
                    _data.writeTypedObject(entrance, 0);
                    // writeMap sends every entry through writeValue, so any key or value that
                    // Parcel cannot marshal makes this throw before the transaction is sent.
                    _data.writeMap(rectInfo);
                    boolean _status =
                        mRemote.transact(Stub.TRANSACTION_notifyConfigChanged, _data, null,
                            android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyCapsulePackageChanged(java.lang.String packageName, boolean add)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    // Written as a boolean to pair with readBoolean on the stub side.
                    _data.writeBoolean(add);
                    boolean _status =
                        mRemote.transact(Stub.TRANSACTION_notifyCapsulePackageChanged, _data, null,
                            android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyCapsuleRectChanged(float width, float height) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Width then height; the stub reads the floats in this order.
                    _data.writeFloat(width);
                    _data.writeFloat(height);
                    boolean _status =
                        mRemote.transact(Stub.TRANSACTION_notifyCapsuleRectChanged, _data, null,
                            android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public int addCapsuleChangedListener(com.hihonor.android.interaction.display.ICapsuleChangedListener
                    listener, int maxTryTime) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The listener goes first, then the int, matching the stub's read order.
                    _data.writeStrongInterface(listener);
                    _data.writeInt(maxTryTime);
                    // Blocks for the int result, unlike removeCapsuleChangedListener, which does
                    // not wait.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_addCapsuleChangedListener, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void removeCapsuleChangedListener(com.hihonor.android.interaction.
                    display.ICapsuleChangedListener listener)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the listener binder is sent, so the service has to match it against the
                    // one given to addCapsuleChangedListener.
                    _data.writeStrongInterface(listener);
                    // One-way, so this returns before the service has removed anything.
                    boolean _status =
                        mRemote.transact(Stub.TRANSACTION_removeCapsuleChangedListener, _data, null,
                            android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyAppBackToHome(java.lang.String from) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The origin string is the only payload and may be null.
                    _data.writeString(from);
                    boolean _status =
                        mRemote.transact(Stub.TRANSACTION_notifyAppBackToHome, _data, null,
                            android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public int addAppBackHomeListener(com.hihonor.android.interaction.display.IAppBackHomeListener listener,
                    int maxTryTime) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Listener binder then the int, the same shape as addCapsuleChangedListener.
                    _data.writeStrongInterface(listener);
                    _data.writeInt(maxTryTime);
                    // Blocking call whose int result is read after readException.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_addAppBackHomeListener, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void removeAppBackHomeListener(com.hihonor.android.interaction.display.
                    IAppBackHomeListener listener)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The listener binder identifies which registration to drop; the call is
                    // one-way.
                    _data.writeStrongInterface(listener);
                    boolean _status =
                        mRemote.transact(Stub.TRANSACTION_removeAppBackHomeListener, _data, null,
                            android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public int addDisplayObserver(com.hihonor.android.interaction.display.IInteractionDisplayObserver callback
                    , int callingPid) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(callback);
                    // The pid written here is the value the caller supplies, not one taken from
                    // the binder layer.
                    _data.writeInt(callingPid);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_addDisplayObserver, _data, _reply, 0);
                    _reply.readException();
                    // The int result is returned only once readException confirms the service did
                    // not fail.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void removeDisplayObserver(com.hihonor.android.interaction.display.IInteractionDisplayObserver
                    callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // One-way removal keyed by the observer binder.
                    _data.writeStrongInterface(callback);
                    boolean _status =
                        mRemote.transact(Stub.TRANSACTION_removeDisplayObserver, _data, null,
                            android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyEntranceState(SystemEntrance entrance, Shape rect, boolean enable)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain(this.asBinder());
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Entrance and shape are written with presence flags, then the boolean,
                    // matching the stub's read order.
                    _data.writeTypedObject(entrance, 0);
                    _data.writeTypedObject(rect, 0);
                    _data.writeBoolean(enable);
                    // One-way, so this returns without waiting for the service to handle the state
                    // change.
                    boolean _status =
                        mRemote.transact(Stub.TRANSACTION_notifyEntranceState, _data, null,
                            android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    /** Default implementation that does nothing and returns 0 or null. */
    class Default implements IInteractionDisplayService {
        /**
         * Returns 0 without registering the listener.
         */
        @Override
        public int addAppBackHomeListener(com.hihonor.android.interaction.display.IAppBackHomeListener listener,
                int maxTryTime) throws android.os.RemoteException {
            return 0;
        }

        /**
         * Returns 0 without registering the listener.
         */
        @Override
        public int addCapsuleChangedListener(com.hihonor.android.interaction.display.ICapsuleChangedListener
                listener, int maxTryTime) throws android.os.RemoteException {
            return 0;
        }

        /**
         * Returns 0 without adding the observer.
         */
        @Override
        public int addDisplayObserver(com.hihonor.android.interaction.display.IInteractionDisplayObserver callback
                , int callingPid) throws android.os.RemoteException {
            return 0;
        }

        /**
         * Returns null because this implementation is not backed by any Binder, so it cannot be
         * sent through a Parcel.
         */
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }

        /**
         * Returns null, so callers must handle a missing map.
         */
        @Override
        public java.util.Map getInteractionMessage(int type) throws android.os.RemoteException {
            return null;
        }

        /**
         * Returns null instead of a service, so callers must check before using it.
         */
        @Override
        public com.hihonor.android.interaction.liveclip.ILiveClipManagerService
                getLiveClipManagerService() throws android.os.RemoteException {
            return null;
        }

        /**
         * Ignores the notification.
         */
        @Override
        public void notifyAppBackToHome(java.lang.String from) throws android.os.RemoteException {
        }

        /**
         * Ignores the package change.
         */
        @Override
        public void notifyCapsulePackageChanged(java.lang.String packageName, boolean add)
                throws android.os.RemoteException {
        }

        /**
         * Ignores the new width and height.
         */
        @Override
        public void notifyCapsuleRectChanged(float width, float height) throws android.os.RemoteException {
        }

        /**
         * Ignores the configuration, entrance and map.
         */
        @Override
        public void notifyConfigChanged(android.content.res.Configuration config, SystemEntrance entrance,
                java.util.Map rectInfo) throws android.os.RemoteException {
        }

        /**
         * Ignores the deletion notice.
         */
        @Override
        public void notifyDisplayDeleted(java.util.List<java.lang.String> displayIds, SystemEntrance entrance,
                Shape rect) throws android.os.RemoteException {
        }

        /**
         * Ignores the hidden notice.
         */
        @Override
        public void notifyDisplayHidden(java.util.List<java.lang.String> displayIds, SystemEntrance entrance,
                Shape rect) throws android.os.RemoteException {
        }

        /**
         * Ignores the showed notice.
         */
        @Override
        public void notifyDisplayShowed(java.util.List<java.lang.String> displayIds, SystemEntrance entrance,
                Shape rect) throws android.os.RemoteException {
        }

        /**
         * Ignores the entrance state.
         */
        @Override
        public void notifyEntranceState(SystemEntrance entrance, Shape rect, boolean isEnabled)
                throws android.os.RemoteException {
        }

        /**
         * Ignores the switch info.
         */
        @Override
        public void notifyServiceSwitchChanged(ServiceSwitchInfo switchInfo) throws android.os.RemoteException {
        }

        /**
         * Returns 0 without storing the entries or the callback.
         */
        @Override
        public int registerEntrance(java.util.List<SystemEntranceInfo> processes,
                com.hihonor.android.interaction.display.IInteractionRegisterListener callback, int maxTryTime)
                    throws android.os.RemoteException {
            return 0;
        }

        /**
         * Nothing to remove, since the matching add stores nothing.
         */
        @Override
        public void removeAppBackHomeListener(com.hihonor.android.interaction.display.
                IAppBackHomeListener listener) throws android.os.RemoteException {
        }

        /**
         * Nothing to remove, since the matching add stores nothing.
         */
        @Override
        public void removeCapsuleChangedListener(com.hihonor.android.interaction.
                display.ICapsuleChangedListener listener) throws android.os.RemoteException {
        }

        /**
         * Nothing to remove, since the matching add stores nothing.
         */
        @Override
        public void removeDisplayObserver(com.hihonor.android.interaction.display.IInteractionDisplayObserver
                callback) throws android.os.RemoteException {
        }

        /**
         * Starts nothing and never calls the callback.
         */
        @Override
        public void startDisplay(InteractionMessage msg, IDisplayCallback callback)
                throws android.os.RemoteException {
        }

        /**
         * Stops nothing and never calls the callback.
         */
        @Override
        public void stopDisplay(java.lang.String displayId, IDisplayCallback callback)
                throws android.os.RemoteException {
        }

        /**
         * Returns 0 without touching any registration.
         */
        @Override
        public int unregisterEntrance(com.hihonor.android.interaction.display.IInteractionRegisterListener callback)
                throws android.os.RemoteException {
            return 0;
        }

        /**
         * Returns 0 without applying the message.
         */
        @Override
        public int updateDisplayData(java.lang.String displayId, InteractionMessage msg)
                throws android.os.RemoteException {
            return 0;
        }

        /**
         * Ignores the state update and never calls the callback.
         */
        @Override
        public void updateDisplayState(java.lang.String displayId, InteractionMessage msg,
                IDisplayCallback callback) throws android.os.RemoteException {
        }
    }

    /**
     * getLiveClipManagerService
     *
     * @return ILiveClipManagerService
     * @throws android.os.RemoteException android.os.RemoteException
     */
    com.hihonor.android.interaction.liveclip.ILiveClipManagerService getLiveClipManagerService()
            throws android.os.RemoteException;

    /**
     * registerEntrance
     *
     * @param processes processes
     * @param callback callback
     * @param maxTryTime maxTryTime
     * @return status
     * @throws android.os.RemoteException android.os.RemoteException
     */
    int registerEntrance(java.util.List<SystemEntranceInfo> processes,
                         com.hihonor.android.interaction.display.IInteractionRegisterListener callback,
                         int maxTryTime)
            throws android.os.RemoteException;

    /**
     * unregisterEntrance
     *
     * @param callback callback
     * @return status
     * @throws android.os.RemoteException android.os.RemoteException
     */
    int unregisterEntrance(com.hihonor.android.interaction.display.IInteractionRegisterListener callback)
            throws android.os.RemoteException;

    /**
     * startDisplay
     *
     * @param msg msg
     * @param callback callback
     * @throws android.os.RemoteException android.os.RemoteException
     */
    void startDisplay(InteractionMessage msg, IDisplayCallback callback)
            throws android.os.RemoteException;

    /**
     * updateDisplayState
     *
     * @param displayId displayId
     * @param msg msg
     * @param callback callback
     * @throws android.os.RemoteException android.os.RemoteException
     */
    void updateDisplayState(java.lang.String displayId, InteractionMessage msg,
                            IDisplayCallback callback)
            throws android.os.RemoteException;

    /**
     * updateDisplayData
     *
     * @param displayId displayId
     * @param msg msg
     * @return status
     * @throws android.os.RemoteException android.os.RemoteException
     */
    int updateDisplayData(java.lang.String displayId, InteractionMessage msg)
            throws android.os.RemoteException;

    /**
     * stopDisplay
     *
     * @param displayId displayId
     * @param callback  callback
     * @throws android.os.RemoteException android.os.RemoteException
     */
    void stopDisplay(java.lang.String displayId, IDisplayCallback callback)
            throws android.os.RemoteException;

    /**
     * getInteractionMessage
     *
     * @param type type
     * @return Map
     * @throws android.os.RemoteException android.os.RemoteException
     */
    java.util.Map getInteractionMessage(int type) throws android.os.RemoteException;

    /**
     * notifyDisplayShowed
     *
     * @param displayIds displayIds
     * @param entrance   entrance
     * @param rect       rect
     * @throws android.os.RemoteException android.os.RemoteException
     */
    void notifyDisplayShowed(java.util.List<java.lang.String> displayIds,
                             SystemEntrance entrance, Shape rect)
            throws android.os.RemoteException;

    /**
     * notifyDisplayHidden
     *
     * @param displayIds displayIds
     * @param entrance entrance
     * @param rect rect
     * @throws android.os.RemoteException android.os.RemoteException
     */
    void notifyDisplayHidden(java.util.List<java.lang.String> displayIds, SystemEntrance entrance,
                             Shape rect)
            throws android.os.RemoteException;

    /**
     * notifyDisplayDeleted
     *
     * @param displayIds displayIds
     * @param entrance entrance
     * @param rect rect
     * @throws android.os.RemoteException android.os.RemoteException
     */
    void notifyDisplayDeleted(java.util.List<java.lang.String> displayIds, SystemEntrance entrance,
                              Shape rect) throws android.os.RemoteException;

    /**
     * notifyServiceSwitchChanged
     *
     * @param switchInfo switchInfo
     * @throws android.os.RemoteException android.os.RemoteException
     */
    void notifyServiceSwitchChanged(ServiceSwitchInfo switchInfo)
            throws android.os.RemoteException;

    /**
     * notifyConfigChanged
     *
     * @param config config
     * @param entrance entrance
     * @param rectInfo rectInfo
     * @throws android.os.RemoteException android.os.RemoteException
     */
    void notifyConfigChanged(android.content.res.Configuration config, SystemEntrance entrance,
                             java.util.Map rectInfo) throws android.os.RemoteException;

    /**
     * notifyCapsulePackageChanged
     *
     * @param packageName packageName
     * @param add add
     * @throws android.os.RemoteException android.os.RemoteException
     */
    void notifyCapsulePackageChanged(java.lang.String packageName, boolean add)
            throws android.os.RemoteException;

    /**
     * notifyCapsuleRectChanged
     *
     * @param width float
     * @param height float
     * @throws android.os.RemoteException android.os.RemoteException
     */
    void notifyCapsuleRectChanged(float width, float height)
            throws android.os.RemoteException;

    /**
     * addCapsuleChangedListener
     *
     * @param listener listener
     * @param maxTryTime maxTryTime
     * @return status
     * @throws android.os.RemoteException android.os.RemoteException
     */
    int addCapsuleChangedListener(com.hihonor.android.interaction.display.
        ICapsuleChangedListener listener, int maxTryTime)
            throws android.os.RemoteException;

    /**
     * removeCapsuleChangedListener
     *
     * @param listener listener
     * @throws android.os.RemoteException android.os.RemoteException
     */
    void removeCapsuleChangedListener(com.hihonor.android.interaction.
        display.ICapsuleChangedListener listener)
            throws android.os.RemoteException;

    /**
     * notifyAppBackToHome
     *
     * @param from from
     * @throws android.os.RemoteException android.os.RemoteException
     */
    void notifyAppBackToHome(java.lang.String from) throws android.os.RemoteException;

    /**
     * addAppBackHomeListener
     *
     * @param listener listener
     * @param maxTryTime maxTryTime
     * @return status
     * @throws android.os.RemoteException android.os.RemoteException
     */
    int addAppBackHomeListener(com.hihonor.android.interaction.display.
        IAppBackHomeListener listener, int maxTryTime)
            throws android.os.RemoteException;

    /**
     * removeAppBackHomeListener
     *
     * @param listener listener
     * @throws android.os.RemoteException android.os.RemoteException
     */
    void removeAppBackHomeListener(com.hihonor.android.interaction.display.
        IAppBackHomeListener listener)
            throws android.os.RemoteException;

    /**
     * addDisplayObserver
     *
     * @param callback callback
     * @param callingPid callingPid
     * @return status
     * @throws android.os.RemoteException android.os.RemoteException
     */
    int addDisplayObserver(com.hihonor.android.interaction.display.
        IInteractionDisplayObserver callback, int callingPid)
            throws android.os.RemoteException;

    /**
     * removeDisplayObserver
     *
     * @param callback callback
     * @throws android.os.RemoteException android.os.RemoteException
     */
    void removeDisplayObserver(com.hihonor.android.interaction.display.
        IInteractionDisplayObserver callback)
            throws android.os.RemoteException;

    /**
     * notifyEntranceState
     *
     * @param entrance  entrance
     * @param rect      rect
     * @param isEnabled isEnabled
     * @throws android.os.RemoteException android.os.RemoteException
     */
    void notifyEntranceState(SystemEntrance entrance,
                             Shape rect, boolean isEnabled)
            throws android.os.RemoteException;
}
