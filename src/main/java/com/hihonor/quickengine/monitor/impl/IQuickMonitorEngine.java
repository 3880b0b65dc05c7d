/*
 * Contract for a monitor engine with start, stop and execute calls, named metric recording, a
 * threshold, a current value and an error listener.
 */
package com.hihonor.quickengine.monitor.impl;

public interface IQuickMonitorEngine {
    void execute();

    int getId();

    int getStatus();

    float getThreshold();

    boolean isRunning();

    void recordMetric(String name, float value);

    void setMonitorListener(OnQuickMonitorListener onQuickMonitorListener);

    void start();

    void stop();

    float getMonitorValue();
}
