// Stand-in for the networkbench (tingyun) APM agent: passes every call through, records nothing.
package com.networkbench.agent.impl.instrumentation;

public final class NBSRunnableInstrumentation {
    private NBSRunnableInstrumentation() {
    }

    public static void preRunMethod(Object runnable) {
    }

    public static void sufRunMethod(Object runnable) {
    }
}
