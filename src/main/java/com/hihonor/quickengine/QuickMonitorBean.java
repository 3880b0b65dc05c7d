/*
 * Plain holder for a CPU usage figure and a user string; toString prints cpuUsage under the label
 * cpu4Process.
 */
package com.hihonor.quickengine;

public final class QuickMonitorBean {
    public float cpuUsage;
    public String user;

    public QuickMonitorBean() {
    }

    @Override
    public final String toString() {
        return "QuickMonitorBean{cpu4Process=" + this.cpuUsage + ", user='" + this.user + '\'' + '}';
    }
}
