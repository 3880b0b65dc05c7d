/*
 * Relays a login result to the game launcher: the JSON result is logged, its errMsg key removed,
 * and the remaining object sent as a string through respond with the event name and callback id
 * captured at construction.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import org.json.JSONObject;

public final class LoginResultCallback implements AsyncResult {
    public final String event;
    public final String callbackId;
    public final GameLauncher launcher;

    public LoginResultCallback(GameLauncher launcher, String event, String callbackId) {
        this.launcher = launcher;
        this.event = event;
        this.callbackId = callbackId;
    }

    @Override
    public final void onReceiveResult(boolean success, JSONObject result) {
        QMLog.i("BrowserMiniAppPlugin", "handleLogin ret:" + result);
        result.remove("errMsg");
        this.launcher.respond(this.event, this.callbackId, result.toString());
    }
}
