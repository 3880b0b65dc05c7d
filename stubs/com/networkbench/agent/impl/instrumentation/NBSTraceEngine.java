// Stand-in for the networkbench (tingyun) APM agent: passes every call through, records nothing.
package com.networkbench.agent.impl.instrumentation;

public final class NBSTraceEngine {
    private NBSTraceEngine() {
    }

    public static void startTracing(String name) {
    }
}
