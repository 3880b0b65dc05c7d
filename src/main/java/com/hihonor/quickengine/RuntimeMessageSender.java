/*
 * Runnable that sends one empty message to a CardJsThread's handler: what 26 for type 0 and what
 * 19 for any other type.
 */
package com.hihonor.quickengine;

import android.os.Message;

import org.brivirel.honorcard.render.jsruntime.CardJsThread;

public final class RuntimeMessageSender implements Runnable {
    public final int type;
    public final CardJsThread runtime;

    public RuntimeMessageSender(CardJsThread runtime, int type) {
        this.type = type;
        this.runtime = runtime;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                // Message.obtain takes a message from the pool, and sendToTarget queues it on the
                // handler.
                Message.obtain(this.runtime.messageHandler, 26).sendToTarget();
                return;
            default:
                Message.obtain(this.runtime.messageHandler, 19).sendToTarget();
                return;
        }
    }
}
