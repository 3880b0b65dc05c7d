package com.hihonor.quickengine;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.brivirel.honorcard.card.remote.AbsRemoteManager;

/**
 * Asks the card platform's RemoteJsApiService for the access token of the honor fetch (request
 * 146); the answer comes back as message 11 with the token under "data".
 */
public final class FetchRemoteTokenManager extends AbsRemoteManager {

    private FetchRemoteTokenManager() {
    }

    @Override
    public Intent getBindIntent() {
        Intent intent = new Intent();
        intent.setClassName(this.platform, "org.brivirel.honorcard.features.remote.RemoteJsApiService");
        return intent;
    }

    @Override
    public String getRemoteName() {
        return "Card.FetchRemoteTokenMgr";
    }

    @Override
    public void resendMessage(int rqWhat, Handler handler) {
        // A request 146 that could not be sent is answered as failed (message 11 without data).
        if (146 == rqWhat) {
            handler.sendEmptyMessage(11);
        }
    }

    /**
     * Receives the service's answer on its looper, as RemotePkgTokenManager.ReplyHandler does.
     */
    public static final class ReplyHandler extends RemotePkgTokenManager.ReplyHandler {
        public ReplyHandler(Looper looper, MessageCallback callback) {
            super(looper, callback);
        }
    }

    public static final class InstanceHolder {
        public static final FetchRemoteTokenManager INSTANCE = new FetchRemoteTokenManager();

        private InstanceHolder() {
        }
    }
}
