package com.hihonor.quickengine;

import android.content.Intent;
import android.os.Handler;

import org.brivirel.honorcard.card.remote.AbsRemoteManager;

/**
 * Asks the card platform's remote service for the host's OAID (request 103).
 */
public final class RtHostingOaidManager extends AbsRemoteManager {
    /**
     * Created on first access, from the thread of the first card request.
     */
    public static final Instance INSTANCE = new Instance();

    private RtHostingOaidManager() {
    }

    @Override
    public final Intent getBindIntent() {
        // Request 103 is served by the card platform's RemoteJsApiService.
        Intent intent = new Intent();
        intent.setClassName(this.platform, "org.brivirel.honorcard.features.remote.RemoteJsApiService");
        return intent;
    }

    @Override
    public final String getRemoteName() {
        return "Card.RtHostingOaidMgr";
    }

    @Override
    public final void resendMessage(int rqWhat, Handler handler) {
        // A request 103 that could not be sent is answered as failed (message 11 without data).
        if (103 == rqWhat) {
            handler.sendEmptyMessage(11);
        }
    }

    public static final class Instance {
        public final RtHostingOaidManager remoteManager = new RtHostingOaidManager();

        private Instance() {
        }
    }
}
