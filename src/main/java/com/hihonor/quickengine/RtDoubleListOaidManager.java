package com.hihonor.quickengine;

import android.content.Intent;
import android.os.Handler;

import org.brivirel.honorcard.card.remote.AbsRemoteManager;

/**
 * Asks the card platform's remote service for the OAID of the double white list (request 105).
 */
public final class RtDoubleListOaidManager extends AbsRemoteManager {
    /**
     * Created on first access, from the thread of the first card request.
     */
    public static final Instance INSTANCE = new Instance();

    private RtDoubleListOaidManager() {
    }

    @Override
    public final Intent getBindIntent() {
        // Request 105 is served by the card platform's RemoteJsApiService.
        Intent intent = new Intent();
        intent.setClassName(this.platform, "org.brivirel.honorcard.features.remote.RemoteJsApiService");
        return intent;
    }

    @Override
    public final String getRemoteName() {
        return "Card.RtDListOaidMgr";
    }

    @Override
    public final void resendMessage(int rqWhat, Handler handler) {
        // A request 105 that could not be sent is answered as failed (message 11 without data).
        if (105 == rqWhat) {
            handler.sendEmptyMessage(11);
        }
    }

    public static final class Instance {
        public final RtDoubleListOaidManager remoteManager = new RtDoubleListOaidManager();

        private Instance() {
        }
    }
}
