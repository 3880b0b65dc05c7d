/*
 * Handles the two buttons of an alarm confirmation dialog for one pending request. A positive
 * click hands this listener, the request and its parameters to a background executor as a
 * DispatchTask3. A negative click answers the request's callback with a user-denied response.
 */
package org.brivirel.features;

import android.content.DialogInterface;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.DispatchTask3;
import com.hihonor.quickengine.ExecutorHolder2;

import org.brivirel.bridge.Response;

public final class AlarmDialogClickListener implements DialogInterface.OnClickListener {
    public final Alarm alarm;

    public final ActionRequest request;

    public final Alarm.ParamHolder paramHolder;

    public AlarmDialogClickListener(Alarm alarm, ActionRequest request, Alarm.ParamHolder paramHolder) {
        super();
        this.alarm = alarm;
        this.request = request;
        this.paramHolder = paramHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActionRequest request = this.request;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ExecutorHolder2.instance.executor.execute(new DispatchTask3(1, this, request, this.paramHolder));
            return;
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            request.callback.callback(Response.getUserDeniedResponse(false));
        }
    }
}
