/*
 * Process-wide remote manager whose bind intent targets the package named by the inherited
 * platform field, and which re-sends only one request kind.
 */
package com.hihonor.quickengine;

import android.content.Intent;
import android.os.Handler;

import org.brivirel.honorcard.card.remote.AbsRemoteManager;

/**
 * Oaid管理类
 *
 */
public final class RtOaidManager extends AbsRemoteManager {
    private RtOaidManager() {}

    @Override
    public final Intent getBindIntent() {
        Intent intent = new Intent();
        String platform = this.platform;
        intent.setPackage(platform);
        intent.setAction(platform + ".action.card.oaid.byWhiteList");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }

    @Override
    public final String getRemoteName() {
        return "Card.RtOaidMgr";
    }

    @Override
    public final void resendMessage(int rqWhat, Handler handler) {
        // Only request code 102 triggers a re-send, posted as empty message 11; every other code
        // is dropped.
        if (102 == rqWhat) {
            handler.sendEmptyMessage(11);
        }
    }

    /**
     * Holder idiom: INSTANCE is built once, on first access, under the JVM's class-initialization
     * locking.
     */
    public static final class Holder {
        public static final RtOaidManager INSTANCE = new RtOaidManager();

        private Holder() {}
    }
}
