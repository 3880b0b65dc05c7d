// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.ipc;

import android.os.Bundle;
import android.os.RemoteException;
import com.tencent.qqmini.sdk.launcher.ipc.MiniCmdCallback;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

/** Commands to the SDK's app-brand process; without that process each command fails at once. */
public class AppBrandCmdProxy {
    private static final AppBrandCmdProxy INSTANCE = new AppBrandCmdProxy();

    public static AppBrandCmdProxy g() {
        return INSTANCE;
    }

    public void sendCmd(String cmd, Bundle data, MiniCmdCallback callback) {
        if (callback != null) {
            try {
                callback.onCmdResult(false, new Bundle());
            } catch (RemoteException e) {
                QMLog.e("AppBrandCmdProxy", "sendCmd " + cmd, e);
            }
        }
    }
}
