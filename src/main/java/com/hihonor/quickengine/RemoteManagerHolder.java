package com.hihonor.quickengine;

import android.content.Intent;
import android.os.Handler;

import org.brivirel.honorcard.card.remote.AbsRemoteManager;

/**
 * Asks the card platform's remote service to pick media for a card (request 131).
 */
public final class RemoteManagerHolder extends AbsRemoteManager {
    /**
     * Created on first access, from the thread of the first card request.
     */
    public static final Instance INSTANCE = new Instance();

    private RemoteManagerHolder() {
    }

    @Override
    public final Intent getBindIntent() {
        // Request 131 is served by the card platform's RemoteJsApiService.
        Intent intent = new Intent();
        intent.setClassName(this.platform, "org.brivirel.honorcard.features.remote.RemoteJsApiService");
        return intent;
    }

    @Override
    public final String getRemoteName() {
        return "Card.MediaRemoteMgr";
    }

    @Override
    public final void resendMessage(int rqWhat, Handler handler) {
        // A request 131 that could not be sent is answered as failed (message 11 without data).
        if (131 == rqWhat) {
            handler.sendEmptyMessage(11);
        }
    }

    public static final class Instance {
        public final RemoteManagerHolder manager = new RemoteManagerHolder();

        private Instance() {
        }
    }
}
