// Stand-in for the networkbench (tingyun) APM agent: passes every call through, records nothing.
package com.networkbench.agent.impl.instrumentation;

public final class NetworkLibInit {
    private NetworkLibInit() {
    }

    /** The TCP listener is the agent's own measuring: without the agent it stays off. */
    public static boolean checkOkhttpVersionForTcp() {
        return false;
    }
}
