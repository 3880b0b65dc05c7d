/*
 * Receives a card monitor error code, a JS thread id and the measured value.
 */
package com.hihonor.quickengine.monitor.impl;

public interface IMonitorCardCallback {
    void onMonitorCardError(int errorCode, String jsThreadId, float value);
}
