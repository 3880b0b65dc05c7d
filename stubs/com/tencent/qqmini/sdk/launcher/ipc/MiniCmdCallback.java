// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The answer to a command sent to the SDK's process. */
public interface MiniCmdCallback extends IInterface {
    void onCmdResult(boolean success, Bundle result) throws RemoteException;

    abstract class Stub extends Binder implements MiniCmdCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
