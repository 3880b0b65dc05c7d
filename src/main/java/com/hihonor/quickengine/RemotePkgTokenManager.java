package com.hihonor.quickengine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.brivirel.honorcard.card.remote.AbsRemoteManager;

/**
 * Asks the card platform's RemoteJsApiService for the device token of a package (request 101);
 * the answer comes back as message 11 with the token under "data".
 */
public final class RemotePkgTokenManager extends AbsRemoteManager {

    private RemotePkgTokenManager() {
    }

    @Override
    public Intent getBindIntent() {
        Intent intent = new Intent();
        intent.setClassName(this.platform, "org.brivirel.honorcard.features.remote.RemoteJsApiService");
        return intent;
    }

    @Override
    public String getRemoteName() {
        return "Card.RtRemotePkgTokenMgr";
    }

    @Override
    public void resendMessage(int rqWhat, Handler handler) {
        // A request 101 that could not be sent is answered as failed (message 11 without data).
        if (101 == rqWhat) {
            handler.sendEmptyMessage(11);
        }
    }

    /**
     * Receives the service's answer on its looper: message 11 with data goes to onSucceed, message
     * 11 without data to onFailed; other messages are dropped.
     */
    public static class ReplyHandler extends Handler {
        public final MessageCallback callback;

        public ReplyHandler(Looper looper, MessageCallback callback) {
            super(looper);
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            if (callback == null || msg.what != 11) {
                return;
            }
            Bundle data = msg.peekData();
            if (data == null) {
                callback.onFailed();
            } else {
                callback.onSucceed(data);
            }
        }
    }

    public static final class InstanceHolder {
        public static final RemotePkgTokenManager INSTANCE = new RemotePkgTokenManager();

        private InstanceHolder() {
        }
    }
}
