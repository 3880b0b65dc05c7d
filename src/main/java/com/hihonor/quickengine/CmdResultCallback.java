package com.hihonor.quickengine;

import android.os.Bundle;
import android.os.RemoteException;

import com.tencent.qqmini.sdk.launcher.ipc.MiniCmdCallback;

import qm_m.qm_a.qm_b.qm_b.qm_a;

/**
 * 命令结果回调
 */
public final class CmdResultCallback implements UpdateChecker.ResultListener {
    public final Bundle resultBundle;
    public final MiniCmdCallback callback;

    /**
     * Instantiates a new Cmd result callback.
     *
     * 说明:构造函数
     * @param resultBundle the result bundle
     * @param callback     the callback
     */
    public CmdResultCallback(Bundle resultBundle, MiniCmdCallback callback) {
        this.resultBundle = resultBundle;
        this.callback = callback;
    }

    @Override
    /**
     * On result.
     *
     * 说明:结果返回
     * @param retCode the ret code
     * @param msg     the msg
     */
    public void onResult(int retCode, String msg) {
        // Both 0 and the no-update code count as success.
        boolean isSuccess = retCode == 0
                || (retCode == qm_a.RET_CODE_NO_UPDATE.qm_a.a);

        resultBundle.putInt("ret", retCode);
        try {
            // A null callback is skipped silently; a RemoteException is printed and not rethrown.
            if (callback != null) {
                callback.onCmdResult(isSuccess, resultBundle);
            }
        } catch (RemoteException e) {
            // 返回结果异常
            e.printStackTrace();
        }
    }
}
