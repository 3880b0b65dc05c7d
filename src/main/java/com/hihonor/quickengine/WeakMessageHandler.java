/*
 * Android Handler that passes each message to a MessageListener held only through a WeakReference,
 * so the handler does not keep the listener reachable. Once the listener is collected, messages
 * are dropped silently. The no-argument Handler constructor ties the handler to the creating
 * thread's Looper.
 */
package com.hihonor.quickengine;

import android.os.Handler;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;

@NBSInstrumented
public final class WeakMessageHandler extends Handler {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private WeakReference<MessageListener> listenerRef;

    public WeakMessageHandler(MessageListener listener) {
        super();
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        MessageListener listener = listenerRef.get();
        if (listener != null) {
            listener.handleMessage(msg);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public interface MessageListener {
        void handleMessage(Message msg);
    }
}
