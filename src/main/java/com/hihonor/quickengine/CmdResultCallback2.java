/*
 * Adapts a MiniCmdCallback to a Kotlin one-argument function: invoking it passes the Boolean on as
 * the result with a null second argument, and every path returns null.
 */
package com.hihonor.quickengine;

import android.os.RemoteException;

import com.tencent.qqmini.sdk.launcher.ipc.MiniCmdCallback;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import kotlin.jvm.functions.Function1;

public final class CmdResultCallback2 implements Function1 {
    public final MiniCmdCallback callback;

    public CmdResultCallback2(MiniCmdCallback miniCmdCallback) {
        this.callback = miniCmdCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        MiniCmdCallback miniCmdCallback = this.callback;
        // A null callback turns the call into a no-op.
        if (miniCmdCallback == null) {
            return null;
        }
        try {
            miniCmdCallback.onCmdResult(bool, null);
            return null;
        } catch (RemoteException e) {
            QMLog.e("MiniGameCmdProxyImpl", "onReceiveUpdateUserPrivacyCmd callback throw:", e);
            return null;
        }
    }
}
