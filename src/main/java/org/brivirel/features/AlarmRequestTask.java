/*
 * Wraps a call to Alarm.showAlarm with the stored alarm, request and parameters, so the call runs
 * only when whatever executes this Runnable gets to it.
 */
package org.brivirel.features;

import com.hihonor.quickengine.ActionRequest;

public final class AlarmRequestTask implements Runnable {
    final Alarm alarm;

    final ActionRequest request;

    final Alarm.ParamHolder paramHolder;

    public AlarmRequestTask(Alarm alarm, ActionRequest request, Alarm.ParamHolder paramHolder) {
        super();
        this.alarm = alarm;
        this.request = request;
        this.paramHolder = paramHolder;
    }

    @Override
    public void run() {
        Alarm.showAlarm(this.alarm, this.request, this.paramHolder);
    }
}
