package com.hihonor.quickengine.monitor.engine;

import android.util.ArrayMap;

import com.hihonor.quickengine.monitor.impl.IQuickMonitorEngine;
import com.hihonor.quickengine.monitor.impl.OnQuickMonitorListener;

/**
 * Threshold monitor base: start() sets maxValue from getThreshold() and minValue from
 * getMonitorValue(), which stop() sets again; recordMetric reports readings past these bounds to the
 * listener.
 */
public abstract class AbsMonitor implements IQuickMonitorEngine {
    public final ArrayMap<String, Integer> overCounts = new ArrayMap<>();
    public float maxValue;
    public float minValue;
    public OnQuickMonitorListener listener;

    @Override
    public final void setMonitorListener(OnQuickMonitorListener onQuickMonitorListener) {
        this.listener = onQuickMonitorListener;
    }

    @Override
    public final void start() {
        this.maxValue = getThreshold();
        // A started monitor reports: the lower bound that recordMetric needs is set as well.
        this.minValue = getMonitorValue();
    }

    @Override
    public void recordMetric(String name, float value) {
        // Nothing is reported until the bounds in use are positive and a listener is set.
        if (this.maxValue <= 0.0f || (this.minValue <= 0.0f && !(this instanceof CpuMonitor))
                || this.listener == null) {
            return;
        }
        // For CpuMonitor, and for values at or below minValue, values above maxValue are reported
        // only on the third consecutive reading; other values above minValue are reported at once.
        if ((this instanceof CpuMonitor) || value <= this.minValue) {
            if (value <= this.maxValue) {
                this.overCounts.remove(name);
                return;
            }
            // report only after the value stayed above the threshold three times in a row
            Integer numValueOf = 1;
            if (this.overCounts.containsKey(name)) {
                Integer previous = this.overCounts.get(name);
                numValueOf = previous != null ? Integer.valueOf(previous.intValue() + 1) : null;
            }
            if (numValueOf != null) {
                this.overCounts.put(name, numValueOf);
                if (numValueOf.intValue() >= 3) {
                    this.overCounts.remove(name);
                    this.listener.onMonitorError(getStatus(), name, value);
                }
            }
            return;
        }
        // An immediate report also drops any pending count for this key.
        this.overCounts.remove(name);
        this.listener.onMonitorError(getStatus(), name, value);
    }

    @Override
    public final void stop() {
        this.minValue = getMonitorValue();
    }

    @Override // com.hihonor.quickengine.monitor.impl.IQuickMonitorEngine
    public boolean isRunning() {
        // The engine's periodic loop calls execute() only on monitors for which this returns true.
        return !(this instanceof CpuMonitor);
    }
}
