package com.hihonor.quickengine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;

import org.brivirel.honorcard.card.remote.AbsRemoteManager;

/**
 * Sends a message through a remote manager when run: after the service is bound, or on the main
 * thread.
 */
public final class SendMessageTask implements Runnable {
    public final AbsRemoteManager manager;
    public final int what;
    public final Bundle data;
    public final Messenger replyTo;
    public final Handler resultHandler;

    public SendMessageTask(AbsRemoteManager manager, int what, Bundle data, Messenger replyTo, Handler resultHandler) {
        this.manager = manager;
        this.what = what;
        this.data = data;
        this.replyTo = replyTo;
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        manager.sendRequest(what, data, replyTo, resultHandler);
    }
}
