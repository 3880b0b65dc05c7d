package com.hihonor.quickengine;

import android.os.Bundle;
import android.os.Message;

import com.hihonor.updater.installsdk.api.ResultCallback;

/**
 * Answers a card's start of a download-install task with the SDK's code and message, then reports
 * the action's end with the same code. Kind 1 is the start request.
 */
public final class InstallCallback implements ResultCallback {
    public final int kind;
    public final Message message;
    public final Bundle request;
    public final InstallSdkHelper.TaskInfo info;
    public final String pkg;

    public InstallCallback(int kind, Message message, Bundle request, InstallSdkHelper.TaskInfo info, String pkg) {
        this.kind = kind;
        this.message = message;
        this.request = request;
        this.info = info;
        this.pkg = pkg;
    }

    @Override
    public void onCall(int code, String msg) {
        LogUtil.log("UpdaterUtil", "DownloadInstallClient.start onCall() code: " + code + " | message: " + msg);
        CardResultBuilder result = new CardResultBuilder();
        result.putInt(code, "code");
        result.putString("message", msg);
        String json = new org.brivirel.honorcard.bridge.Response(result).toJSON().toString();
        InstallSdkHelper.sendResult(message, json, request, true);
        InstallSdkHelper.reportActionEnd("start", pkg, info, code);
    }
}
