// Stand-in for the networkbench (tingyun) APM agent: passes every call through, records nothing.
package com.networkbench.agent.impl.util;

public final class AgentConfig {
    private static final AgentConfig INSTANCE = new AgentConfig();

    private volatile boolean tcpEnabled;

    private AgentConfig() {
    }

    public static AgentConfig getInstance() {
        return INSTANCE;
    }

    public boolean getTcpEnabled() {
        return tcpEnabled;
    }

    public void setTcpEnabled(boolean tcpEnabled) {
        this.tcpEnabled = tcpEnabled;
    }
}
