// Stand-in for the networkbench (tingyun) APM agent: passes every call through, records nothing.
package com.networkbench.agent.impl.okhttp3.tcp;

import okhttp3.Call;
import okhttp3.EventListener;

/** Hands each call on to the factory the builder had before. */
public class NBSHttpTcpFactory implements EventListener.Factory {
    private EventListener.Factory factory;

    public void setFactory(EventListener.Factory factory) {
        this.factory = factory;
    }

    @Override
    public EventListener create(Call call) {
        return factory != null ? factory.create(call) : EventListener.NONE;
    }
}
