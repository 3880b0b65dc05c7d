/*
 * Turns a remote call result into a HosResponse and hands it to the callback held by the wrapped
 * request, after logging the result code. The callback's isCalled flag stops a second result from
 * reaching the same callback.
 */
package com.hihonor.quickengine;

import android.util.Log;

import com.hihonor.hos_sdk_base.ipc.base.HosResponseCallback;
import com.hihonor.hos_sdk_base.ipc.base.LoadRemoteCommonResourceCallBack;
import com.hihonor.hos_sdk_base.ipc.model.CallResult;
import com.hihonor.hos_sdk_base.ipc.model.HosResponse;

public final class AidlCallResultCallback extends LoadRemoteCommonResourceCallBack {
    public final RequestWithCallback request;

    public AidlCallResultCallback(RequestWithCallback request) {
        this.request = request;
    }

    @Override
    public final void callResult(String str, CallResult hosResult) {
        StringBuilder sb = new StringBuilder();
        sb.append("->enqueue->onRemoteCallResult code:");
        sb.append(hosResult.getCode());
        Log.i("AIDLCallImp", sb.toString());
        RequestWithCallback request = this.request;
        HosResponseCallback callback = request.callback;
        // The response is delivered at most once per callback
        if (callback != null && !callback.isCalled.get()) {
            // The flag is set before onResponse runs, so a callResult made from inside onResponse
            // finds it true and is dropped.
            request.callback.isCalled.set(true);
            HosResponse hosResponse = new HosResponse(hosResult.getCode(), hosResult.getMsg(), hosResult.getData());
            hosResponse.setBundle(hosResult.getBundle());
            request.callback.onResponse(hosResponse);
        }
    }
}
