package com.hihonor.quickengine;

import android.content.Intent;
import android.os.Handler;

import org.brivirel.honorcard.card.remote.AbsRemoteManager;

/**
 * Hands the business promotion ad calls of cards to the card platform's RemoteJsApiService
 * (request 130).
 */
public final class RemoteInstances extends AbsRemoteManager {

    private RemoteInstances() {
    }

    @Override
    public Intent getBindIntent() {
        Intent intent = new Intent();
        intent.setClassName(this.platform, "org.brivirel.honorcard.features.remote.RemoteJsApiService");
        return intent;
    }

    @Override
    public String getRemoteName() {
        return "Card.BPAdRemoteMgr";
    }

    @Override
    public void resendMessage(int rqWhat, Handler handler) {
        // A request 130 that could not be sent is answered as failed (message 11 without data).
        if (130 == rqWhat) {
            handler.sendEmptyMessage(11);
        }
    }

    public static final class Holder {
        public static final RemoteInstances channel = new RemoteInstances();

        private Holder() {
        }
    }
}
