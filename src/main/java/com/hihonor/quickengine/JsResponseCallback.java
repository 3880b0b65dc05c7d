package com.hihonor.quickengine;

import org.brivirel.bridge.Response;

/**
 * Where the reply of one app feature call goes (ActionRequest.callback).
 */
public interface JsResponseCallback {
    void callback(Response response);
}
