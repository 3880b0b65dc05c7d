// Stand-in for the networkbench (tingyun) APM agent: passes every call through, records nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSRunnableInspect {
    public NBSRunnableInspect() {
    }
}
