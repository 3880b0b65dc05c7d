/*
 * Wraps one message dispatch as a Runnable so that it can be run later on another thread. The
 * constructor captures the dispatcher, the message code, the Bundle payload and the reply flag.
 * run() passes them to MessageDispatcher.dispatchMessage between the instrumentation pre-run and
 * post-run hooks.
 */
package org.brivirel.distribution;

import android.os.Bundle;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class MessageRunnable implements Runnable{
    final MessageDispatcher messageDispatcher;
    final int what;
    final Bundle obj;
    final boolean reply;

    public MessageRunnable(MessageDispatcher messageDispatcher, int what, Bundle obj, boolean reply) {
        this.messageDispatcher = messageDispatcher;
        this.what = what;
        this.obj = obj;
        this.reply = reply;
    }

    @Override
    public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            // The dispatcher takes the arguments in the order (what, reply, obj), which differs
            // from the constructor's order.
            messageDispatcher.dispatchMessage(what, reply, obj);
            NBSRunnableInstrumentation.sufRunMethod(this);
    }

    /**
     * Because the field is transient, Java serialization leaves it out.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect() ;
}
