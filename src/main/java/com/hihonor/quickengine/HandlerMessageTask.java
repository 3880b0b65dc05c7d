/*
 * Runnable that forwards an argument array to a card JS thread's messageHandler as a Message,
 * picking the message code from messageType when run.
 */
package com.hihonor.quickengine;

import android.os.Message;

public final class HandlerMessageTask implements Runnable {
    public final int messageType;
    public final org.brivirel.honorcard.render.jsruntime.CardJsThread target;
    public final Object[] args;

    public HandlerMessageTask(org.brivirel.honorcard.render.jsruntime.CardJsThread jsThread, Object[] args, int messageType) {
        this.messageType = messageType;
        this.target = jsThread;
        this.args = args;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Type 0 sends code 36 and any other type sends code 6; both carry args as the message
        // object.
        switch (this.messageType) {
            case 0:
                this.target.messageHandler.obtainMessage(36, this.args).sendToTarget();
                break;
            default:
                Message.obtain(this.target.messageHandler, 6, this.args).sendToTarget();
                break;
        }
    }
}
