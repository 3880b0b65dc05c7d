/*
 * Builds the fixed, ordered list of monitors the engine iterates: CPU, memory, then JS memory,
 * with the first and last sharing the given JsHandlerManager.
 */
package com.hihonor.quickengine.monitor.engine;

import com.hihonor.quickengine.monitor.impl.IQuickMonitorEngine;

import java.util.LinkedList;

public class QuickMonitorExecutor {
    public final LinkedList<IQuickMonitorEngine> engines = new LinkedList<>();

    public QuickMonitorExecutor(JsHandlerManager jsHandlerManager) {
        this.engines.add(new CpuMonitor(jsHandlerManager));
        this.engines.add(new MemoryMonitor());
        this.engines.add(new JsMemoryMonitor(jsHandlerManager));
    }
}
