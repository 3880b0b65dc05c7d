package com.hihonor.quickengine;

import android.content.Intent;
import android.os.Handler;

import org.brivirel.honorcard.card.remote.AbsRemoteManager;

/**
 * Hands a card's link report that could not be posted to the platform's RemoteJsWidgetService
 * (request 148), which keeps it for a later reissue. No answer comes back.
 */
public final class ReissueUrlRemoteManager extends AbsRemoteManager {

    private ReissueUrlRemoteManager() {
    }

    @Override
    public Intent getBindIntent() {
        Intent intent = new Intent();
        intent.setClassName(this.platform, "org.brivirel.honorcard.widgets.remote.RemoteJsWidgetService");
        return intent;
    }

    @Override
    public String getRemoteName() {
        return "Card.ReissueUrlMgr";
    }

    @Override
    public void resendMessage(int rqWhat, Handler handler) {
        // The report is dropped; request 148 has no answer to give.
    }

    public static final class Holder {
        public static final ReissueUrlRemoteManager INSTANCE = new ReissueUrlRemoteManager();

        private Holder() {
        }
    }
}
