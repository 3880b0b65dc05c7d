// Stand-in for the networkbench (tingyun) APM agent: passes every call through, records nothing.
package com.networkbench.agent.impl.okhttp3.tcp;

import okhttp3.EventListener;

public class NBSHttpTcpListener extends EventListener {
    public static final EventListener.Factory FACTORY = call -> new NBSHttpTcpListener();
}
