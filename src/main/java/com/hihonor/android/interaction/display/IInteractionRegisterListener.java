/*
 * Defines a one-way Binder callback contract for interaction display events: connection with a
 * list of display infos, creation, update, removal with an int reason, and ranking updates for an
 * entrance and shape. On the sending side, Stub.asInterface wraps a remote IBinder in Proxy, whose
 * methods write the interface token and then the arguments into a Parcel and send a oneway
 * transaction. On the receiving side, a Stub subclass gets onTransact, which checks the token,
 * reads the arguments back in the same order and calls the matching method. Both sides must agree
 * on DESCRIPTOR, on the transaction codes and on the argument order of each call.
 */
package com.hihonor.android.interaction.display;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IInteractionRegisterListener extends IInterface
{
    /**
     * Proxy sends all five callbacks with FLAG_ONEWAY, so a caller does not wait for the receiver
     * to run them and nothing the receiver's method throws comes back to the caller.
     */
    void onConnected(SystemEntrance entrance, List<InteractionDisplayInfo> infos) throws RemoteException;
    void onCreate(InteractionDisplayInfo info) throws RemoteException;
    void onUpdate(InteractionDisplayInfo info) throws RemoteException;
    void onRemove(InteractionDisplayInfo info, int reason) throws RemoteException;
    void onRankingUpdate(SystemEntrance entrance, Shape shape, List<String> rankingMap) throws RemoteException;
    /**
     * Every callback here does nothing. asBinder returns null, so this object has no Binder to
     * hand to another process.
     */
    public static class Default implements IInteractionRegisterListener
    {
        public void onConnected(SystemEntrance entrance, List<InteractionDisplayInfo> infos) throws RemoteException
        {
        }
        public void onCreate(InteractionDisplayInfo info) throws RemoteException
        {
        }
        public void onUpdate(InteractionDisplayInfo info) throws RemoteException
        {
        }
        public void onRemove(InteractionDisplayInfo info, int reason) throws RemoteException
        {
        }
        public void onRankingUpdate(SystemEntrance entrance, Shape shape, List<String> rankingMap) throws RemoteException
        {
        }
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
    public static abstract class Stub extends android.os.Binder implements IInteractionRegisterListener
    {
        public Stub()
        {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // return it directly to same-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order, for example onRemove
         * is FIRST_CALL_TRANSACTION + 3. Proxy and onTransact both use these constants, so
         * reordering them must keep both sides in step.
         */
        static final int TRANSACTION_onConnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onCreate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onUpdate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onRemove = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onRankingUpdate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        /**
         * A null binder gives null. A binder whose local interface matches is returned as is, with
         * no parceling. Anything else is wrapped in a new Proxy.
         */
        public static IInteractionRegisterListener asInterface(android.os.IBinder binder)
        {
            if ((binder == null)) {
                return null;
            }
            android.os.IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (((iin != null)&&(iin instanceof IInteractionRegisterListener))) {
                return ((IInteractionRegisterListener)iin);
            }
            return new Proxy(binder);
        }
        @Override
        public android.os.IBinder asBinder()
        {
            return this;
        }
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException
        {
            // Only codes in the user call range carry an interface token. System codes such as
            // INTERFACE_TRANSACTION skip the check, and a token that does not match makes
            // enforceInterface throw.
            if ((code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION)) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code)
            {
                case INTERFACE_TRANSACTION:
                {
                    // Answers a descriptor query, so a client can learn which interface this
                    // binder implements.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onConnected:
                {
                    // The reads mirror Proxy.onConnected: a typed object, which may be null, then
                    // a typed list. enforceNoDataAvail throws if unread bytes remain, so a sender
                    // that writes extra arguments fails here.
                    SystemEntrance entrance = data.readTypedObject(SystemEntrance.CREATOR);
                    List<InteractionDisplayInfo> infos = data.createTypedArrayList(InteractionDisplayInfo.CREATOR);
                    data.enforceNoDataAvail();
                    this.onConnected(entrance, infos);
                    return true;
                }
                case TRANSACTION_onCreate:
                {
                    InteractionDisplayInfo info = data.readTypedObject(InteractionDisplayInfo.CREATOR);
                    data.enforceNoDataAvail();
                    this.onCreate(info);
                    return true;
                }
                case TRANSACTION_onUpdate:
                {
                    InteractionDisplayInfo info = data.readTypedObject(InteractionDisplayInfo.CREATOR);
                    data.enforceNoDataAvail();
                    this.onUpdate(info);
                    return true;
                }
                case TRANSACTION_onRemove:
                {
                    InteractionDisplayInfo info = data.readTypedObject(InteractionDisplayInfo.CREATOR);
                    // The reason is read after info, matching the write order in Proxy.onRemove.
                    int reason = data.readInt();
                    data.enforceNoDataAvail();
                    this.onRemove(info, reason);
                    return true;
                }
                case TRANSACTION_onRankingUpdate:
                {
                    SystemEntrance entrance = data.readTypedObject(SystemEntrance.CREATOR);
                    Shape shape = data.readTypedObject(Shape.CREATOR);
                    // Reads back the list written by writeStringList, and a null list written by
                    // the sender arrives as null.
                    List<String> rankingMap = data.createStringArrayList();
                    data.enforceNoDataAvail();
                    this.onRankingUpdate(entrance, shape, rankingMap);
                    return true;
                }
            }
            // Codes not handled above go to Binder.onTransact, which deals with the remaining
            // system codes and returns false for unknown ones.
            return super.onTransact(code, data, reply, flags);
        }
        static class Proxy implements IInteractionRegisterListener
        {
            private android.os.IBinder mRemote;
            Proxy(android.os.IBinder remote)
            {
                mRemote = remote;
            }
            @Override
            public android.os.IBinder asBinder()
            {
                return mRemote;
            }
            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }
            @Override
            public void onConnected(SystemEntrance entrance, List<InteractionDisplayInfo> infos) throws RemoteException
            {
                // The parcel comes from the Parcel pool and is recycled in finally even if
                // transact throws. No reply parcel is used because the call is oneway.
                android.os.Parcel _data = android.os.Parcel.obtain(asBinder());
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeTypedObject writes a null marker before the object, so a null entrance
                    // is read back as null. Flag 0 means this is not a return value.
                    _data.writeTypedObject(entrance, 0);
                    _data.writeTypedList(infos, 0);
                    // With FLAG_ONEWAY and a null reply, transact returns once the call is queued.
                    // It can still throw RemoteException, for example when the remote process has
                    // died.
                    mRemote.transact(Stub.TRANSACTION_onConnected, _data, null, android.os.IBinder.FLAG_ONEWAY);
                }
                finally {
                    _data.recycle();
                }
            }
            @Override
            public void onCreate(InteractionDisplayInfo info) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain(asBinder());
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedObject(info, 0);
                    mRemote.transact(Stub.TRANSACTION_onCreate, _data, null, android.os.IBinder.FLAG_ONEWAY);
                }
                finally {
                    _data.recycle();
                }
            }
            @Override
            public void onUpdate(InteractionDisplayInfo info) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain(asBinder());
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedObject(info, 0);
                    mRemote.transact(Stub.TRANSACTION_onUpdate, _data, null, android.os.IBinder.FLAG_ONEWAY);
                }
                finally {
                    _data.recycle();
                }
            }
            @Override
            public void onRemove(InteractionDisplayInfo info, int reason) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain(asBinder());
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedObject(info, 0);
                    // The reason must follow info, because onTransact reads it in that order.
                    _data.writeInt(reason);
                    mRemote.transact(Stub.TRANSACTION_onRemove, _data, null, android.os.IBinder.FLAG_ONEWAY);
                }
                finally {
                    _data.recycle();
                }
            }
            @Override
            public void onRankingUpdate(SystemEntrance entrance, Shape shape, List<String> rankingMap) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain(asBinder());
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedObject(entrance, 0);
                    _data.writeTypedObject(shape, 0);
                    _data.writeStringList(rankingMap);
                    mRemote.transact(Stub.TRANSACTION_onRankingUpdate, _data, null, android.os.IBinder.FLAG_ONEWAY);
                }
                finally {
                    _data.recycle();
                }
            }
        }
    }
    /**
     * Proxy writes this string as the interface token and onTransact checks it, and
     * attachInterface and queryLocalInterface use it as their key. Changing it on one side only
     * breaks both the calls and same-process lookup.
     */
    static final String DESCRIPTOR = "com.hihonor.android.interaction.display.IInteractionRegisterListener";
}
