// Stand-in for the networkbench (tingyun) APM agent: passes every call through, records nothing.
package com.networkbench.agent.impl.background;

public final class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    private NBSApplicationStateMonitor() {
    }

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String name) {
    }

    public void activityStopped(String name) {
    }
}
