package com.hihonor.quickengine;

import android.os.Bundle;
import android.os.Message;

import com.hihonor.updater.installsdk.api.ResultCallback;

import org.brivirel.honorcard.bridge.Response;

/**
 * Answers a card's checkCallSupport with the install SDK's code and message, sent as JSON in the
 * reply to the copied request message, then reports the action's end with the same code.
 */
public final class CheckCallSupportCallback implements ResultCallback {
    public final Bundle bundle;
    public final Message message;
    public final String pkg;

    public CheckCallSupportCallback(Bundle bundle, Message message, String pkg) {
        this.bundle = bundle;
        this.message = message;
        this.pkg = pkg;
    }

    @Override
    public void onCall(int code, String msg) {
        Logger3.debug("UpdaterUtil", "DownloadInstallClient.checkCallSupport onCall() code: " + code + " | message: " + msg);
        CardResultBuilder result = new CardResultBuilder();
        result.putInt(code, "code");
        result.putString("message", msg);
        InstallSdkHelper.sendResult(message, new Response(result).toJSON().toString(), bundle, true);
        InstallSdkHelper.reportActionEnd("checkCallSupport", pkg, null, code);
    }
}
