/*
 * Receives a monitor error as a code, an info string and the measured value.
 */
package com.hihonor.quickengine.monitor.impl;

public interface OnQuickMonitorListener {
    void onMonitorError(int errorCode, String info, float value);
}
