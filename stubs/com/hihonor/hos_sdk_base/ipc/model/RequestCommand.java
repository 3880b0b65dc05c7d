// Stand-in for the device's HOS base SDK (IPC to a device service): this device has no such service, so every call answers "service not available".
package com.hihonor.hos_sdk_base.ipc.model;

import com.hihonor.hos_sdk_base.ipc.base.LoadRemoteCommonResourceCallBack;
import com.hihonor.hosmananger.aidl.ISDKServiceInterface;

/** A request bound for the device service's binder. */
public class RequestCommand {
    public final String method;
    public final String params;
    public final LoadRemoteCommonResourceCallBack callback;
    public final boolean isZipExpected;

    public RequestCommand(String method, String params, LoadRemoteCommonResourceCallBack callback, boolean isZipExpected) {
        this.method = method;
        this.params = params;
        this.callback = callback;
        this.isZipExpected = isZipExpected;
    }

    /** Runs the command on the service; with no service the callback hears that it is not available. */
    public static void execute(RequestCommand command, ISDKServiceInterface service) {
        if (command.callback != null) {
            command.callback.callResult(command.method,
                    new CallResult(HosResponse.CODE_SERVICE_UNAVAILABLE, "service not available", null, null));
        }
    }
}
