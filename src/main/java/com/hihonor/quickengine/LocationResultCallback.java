/*
 * Routes an asynchronous location result. On success the JSON goes to the location-finish
 * callback; on failure the request event is failed with that JSON and null as its second argument.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.launcher.core.model.RequestEvent;
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.core.utils.ApiUtil;

import org.json.JSONObject;

public final class LocationResultCallback implements AsyncResult {
    public final ApiUtil.OnLocationFinish locationCallback;
    public final RequestEvent requestEvent;

    /**
     * The wrapper is kept through its ApiUtil.OnLocationFinish type, so only
     * onLocationFinishCallback is reached through it.
     */
    public LocationResultCallback(LocationImpl.LocationCallbackWrapper callbackWrapper, RequestEvent requestEvent) {
        this.locationCallback = callbackWrapper;
        this.requestEvent = requestEvent;
    }

    @Override // com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult
    public final void onReceiveResult(boolean success, JSONObject result) {
        if (success) {
            this.locationCallback.onLocationFinishCallback(result);
        } else {
            this.requestEvent.fail(result, null);
        }
    }
}
