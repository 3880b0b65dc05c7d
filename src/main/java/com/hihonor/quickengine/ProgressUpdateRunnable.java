/*
 * Runnable that samples CPU times through ProcStatReader and stores this process's percentage of
 * total CPU time on the shared ProgressTracker. Each run first moves the previous samples into the
 * last* fields, so the results are deltas over the time between runs.
 */
package com.hihonor.quickengine;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 更新Cpu占比Runnable
 */
@NBSInstrumented
public final class ProgressUpdateRunnable implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final ProgressTracker progressTracker;

    public ProgressUpdateRunnable(ProgressTracker progressTracker) {
        this.progressTracker = progressTracker;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        ProgressTracker progressTracker = this.progressTracker;
        progressTracker.lastProcessCpuTime = progressTracker.processCpuTime;
        //读取本进程的 CPU 时间
        this.progressTracker.processCpuTime = ProcStatReader.readCpuTime("-1");
        //CPU变化情况值
        long procDiff = this.progressTracker.processCpuTime - this.progressTracker.lastProcessCpuTime;
        long processUtilizationRate = 0;
        // The total-time delta is taken only when the previous run ended with cpuRateValid true;
        // otherwise it stays 0.
        if (progressTracker.cpuRateValid) {
            progressTracker.lastTotalCpuTime = progressTracker.totalCpuTime;
            this.progressTracker.totalCpuTime = ProcStatReader.readCpuTime("-2");
            processUtilizationRate = this.progressTracker.totalCpuTime - this.progressTracker.lastTotalCpuTime;
        }
        progressTracker.cpuRateValid = progressTracker.totalCpuTime > 0 && processUtilizationRate > 0;
        //计算CPU占比
        if (progressTracker.cpuRateValid) {
            // This is an integer percentage, truncated. A process delta of 30 over a total delta
            // of 600 gives 100 * 30 / 600 = 5. The guard above keeps the divisor positive.
            progressTracker.cpuRate = (int) (100 * procDiff / processUtilizationRate);
        } else {
            progressTracker.cpuRate = 0;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
