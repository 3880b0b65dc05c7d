/*
 * Defines a Binder observer that reports five kinds of events about a display instance, each keyed
 * by an instance id. A display is started with its InteractionMessage, shown or hidden with an
 * entrance and shape, removed with an entrance, shape and int reason, and stopped with an int
 * reason. Proxy turns each call into a one-way transaction with a fixed code. Stub.onTransact
 * checks the token and unpacks the arguments in the order the Proxy wrote them, then dispatches to
 * the matching method. asInterface selects the in-process object or a Proxy, and Default ignores
 * every event.
 */
package com.hihonor.android.interaction.display;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IInteractionDisplayObserver extends IInterface {
    String DESCRIPTOR = "com.hihonor.android.interaction.display.IInteractionDisplayObserver";

    void onDisplayHidden(String instanceId, SystemEntrance systemEntrance, Shape shape)
            throws RemoteException;

    void onDisplayRemoved(String instanceId, SystemEntrance systemEntrance, Shape shape, int reason)
            throws RemoteException;

    void onDisplayShowed(String instanceId, SystemEntrance systemEntrance, Shape shape)
            throws RemoteException;

    void onDisplayStarted(String instanceId, InteractionMessage interactionMessage) throws RemoteException;

    void onDisplayStopped(String instanceId, int reason) throws RemoteException;

    abstract class Stub extends Binder implements IInteractionDisplayObserver {
        /**
         * These codes must match the literals in Proxy and onTransact; onDisplayRemoved is 4 on
         * both sides, and changing one side only would send calls to the wrong method or to
         * super.onTransact.
         */
        static final int TRANSACTION_onDisplayHidden = 3;
        static final int TRANSACTION_onDisplayRemoved = 4;
        static final int TRANSACTION_onDisplayShowed = 2;
        static final int TRANSACTION_onDisplayStarted = 1;
        static final int TRANSACTION_onDisplayStopped = 5;

        public Stub() {
            // The attached descriptor lets asInterface return this Stub itself to callers in the
            // same process.
            attachInterface(this, "com.hihonor.android.interaction.display.IInteractionDisplayObserver");
        }

        public static IInteractionDisplayObserver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(
                    "com.hihonor.android.interaction.display.IInteractionDisplayObserver");
            // Only a local object that implements this interface skips parceling; all other
            // binders are wrapped in a new Proxy.
            if (iInterface != null && iInterface instanceof IInteractionDisplayObserver) {
                return (IInteractionDisplayObserver)iInterface;
            }
            return new Proxy(binder);
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Every call code from 1 to 16777215 must start with this descriptor's token; a
            // mismatch throws before any argument is read.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.hihonor.android.interaction.display.IInteractionDisplayObserver");
            }
            // IBinder.INTERFACE_TRANSACTION is answered with the descriptor and reaches no
            // observer method.
            if (code == 1598968902) {
                reply.writeString("com.hihonor.android.interaction.display.IInteractionDisplayObserver");
                return true;
            } else if (code != 1) {
                // Code 1 (onDisplayStarted) falls through to the final else, and codes 2, 3, 4 and
                // 5 are tested here in turn.
                if (code == 2) {
                    String instanceId = data.readString();
                    // Either typed object may arrive as null when the sender wrote a 0 marker for
                    // it.
                    SystemEntrance systemEntrance = data.readTypedObject(SystemEntrance.CREATOR);
                    Shape shape = data.readTypedObject(Shape.CREATOR);
                    // Each branch rejects leftover bytes, so an extra or missing argument on one
                    // side fails the call instead of shifting values.
                    data.enforceNoDataAvail();
                    onDisplayShowed(instanceId, systemEntrance, shape);
                    return true;
                } else if (code == 3) {
                    String instanceId = data.readString();
                    SystemEntrance systemEntrance = data.readTypedObject(SystemEntrance.CREATOR);
                    Shape shape = data.readTypedObject(Shape.CREATOR);
                    data.enforceNoDataAvail();
                    onDisplayHidden(instanceId, systemEntrance, shape);
                    return true;
                } else if (code == 4) {
                    String instanceId = data.readString();
                    SystemEntrance systemEntrance = data.readTypedObject(SystemEntrance.CREATOR);
                    Shape shape = data.readTypedObject(Shape.CREATOR);
                    // The reason is read after both typed objects, as the Proxy writes it, and is
                    // passed on unchecked, so any int value arrives as sent.
                    int reason = data.readInt();
                    data.enforceNoDataAvail();
                    onDisplayRemoved(instanceId, systemEntrance, shape, reason);
                    return true;
                } else if (code != 5) {
                    // Any other code, for example 6, goes to Binder.onTransact, which handles
                    // Binder's own codes and returns false for unknown ones.
                    return super.onTransact(code, data, reply, flags);
                } else {
                    // The stopped event carries only the id and the reason, with no entrance or
                    // shape, so its layout differs from code 4.
                    String instanceId = data.readString();
                    int reason = data.readInt();
                    data.enforceNoDataAvail();
                    onDisplayStopped(instanceId, reason);
                    return true;
                }
            } else {
                // The started event reads the id and then the message; the message is null when
                // the sender passed null.
                String instanceId = data.readString();
                InteractionMessage interactionMessage = data
                        .readTypedObject(InteractionMessage.CREATOR);
                data.enforceNoDataAvail();
                onDisplayStarted(instanceId, interactionMessage);
                return true;
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        static class Proxy implements IInteractionDisplayObserver {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.hihonor.android.interaction.display.IInteractionDisplayObserver
            public void onDisplayStarted(String instanceId, InteractionMessage interactionMessage)
                    throws RemoteException {
                // The Parcel is recycled in finally, so it goes back to the pool even when
                // transact throws RemoteException.
                Parcel data = Parcel.obtain(asBinder());
                try {
                    data.writeInterfaceToken("com.hihonor.android.interaction.display.IInteractionDisplayObserver");
                    data.writeString(instanceId);
                    data.writeTypedObject(interactionMessage, 0);
                    // Every Proxy method sends with flag 1 (IBinder.FLAG_ONEWAY), so the
                    // observer's work never blocks the caller and nothing is returned.
                    this.mRemote.transact(1, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override // com.hihonor.android.interaction.display.IInteractionDisplayObserver
            public void onDisplayShowed(String instanceId, SystemEntrance systemEntrance, Shape shape)
                    throws RemoteException {
                Parcel data = Parcel.obtain(asBinder());
                try {
                    data.writeInterfaceToken("com.hihonor.android.interaction.display.IInteractionDisplayObserver");
                    data.writeString(instanceId);
                    // writeTypedObject writes a 0 marker for null or 1 followed by the object's
                    // fields, which readTypedObject in onTransact mirrors.
                    data.writeTypedObject(systemEntrance, 0);
                    data.writeTypedObject(shape, 0);
                    this.mRemote.transact(2, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override // com.hihonor.android.interaction.display.IInteractionDisplayObserver
            public void onDisplayHidden(String instanceId, SystemEntrance systemEntrance, Shape shape)
                    throws RemoteException {
                Parcel data = Parcel.obtain(asBinder());
                try {
                    data.writeInterfaceToken("com.hihonor.android.interaction.display.IInteractionDisplayObserver");
                    data.writeString(instanceId);
                    data.writeTypedObject(systemEntrance, 0);
                    data.writeTypedObject(shape, 0);
                    this.mRemote.transact(3, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override // com.hihonor.android.interaction.display.IInteractionDisplayObserver
            public void onDisplayRemoved(String instanceId, SystemEntrance systemEntrance, Shape shape,
                    int reason) throws RemoteException {
                Parcel data = Parcel.obtain(asBinder());
                try {
                    data.writeInterfaceToken("com.hihonor.android.interaction.display.IInteractionDisplayObserver");
                    data.writeString(instanceId);
                    data.writeTypedObject(systemEntrance, 0);
                    data.writeTypedObject(shape, 0);
                    // The reason goes after the shape; onTransact reads it in the same place, so
                    // moving this write would garble both values.
                    data.writeInt(reason);
                    this.mRemote.transact(4, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override // com.hihonor.android.interaction.display.IInteractionDisplayObserver
            public void onDisplayStopped(String instanceId, int reason) throws RemoteException {
                Parcel data = Parcel.obtain(asBinder());
                try {
                    data.writeInterfaceToken("com.hihonor.android.interaction.display.IInteractionDisplayObserver");
                    data.writeString(instanceId);
                    data.writeInt(reason);
                    // Code 5 carries only the id and the reason, matching the last branch of
                    // onTransact.
                    this.mRemote.transact(5, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return "com.hihonor.android.interaction.display.IInteractionDisplayObserver";
            }
        }
    }

    /**
     * A no-op observer whose asBinder returns null, so it has no Binder to send to another
     * process.
     */
    class Default implements IInteractionDisplayObserver {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.hihonor.android.interaction.display.IInteractionDisplayObserver
        public void onDisplayHidden(String instanceId, SystemEntrance systemEntrance, Shape shape)
                throws RemoteException {
        }

        @Override // com.hihonor.android.interaction.display.IInteractionDisplayObserver
        public void onDisplayRemoved(String instanceId, SystemEntrance systemEntrance, Shape shape, int reason)
                throws RemoteException {
        }

        @Override // com.hihonor.android.interaction.display.IInteractionDisplayObserver
        public void onDisplayShowed(String instanceId, SystemEntrance systemEntrance, Shape shape)
                throws RemoteException {
        }

        @Override // com.hihonor.android.interaction.display.IInteractionDisplayObserver
        public void onDisplayStarted(String instanceId, InteractionMessage interactionMessage)
                throws RemoteException {
        }

        @Override // com.hihonor.android.interaction.display.IInteractionDisplayObserver
        public void onDisplayStopped(String instanceId, int reason) throws RemoteException {
        }
    }
}
