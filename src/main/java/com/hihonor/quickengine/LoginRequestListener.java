/*
 * Turns the network callbacks for a LoginRequestTask into one call on the task's AsyncResult.
 * Failure gives false with null; success gives true with the parsed JSONObject. A null result
 * means nobody is waiting, so every path checks it first. Response headers are ignored.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.RequestProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class LoginRequestListener implements RequestProxy.RequestListener {
    public final LoginRequestTask task;

    public LoginRequestListener(LoginRequestTask task) {
        this.task = task;
    }

    @Override // com.tencent.qqmini.sdk.launcher.core.proxy.RequestProxy.RequestListener
    public final void onRequestFailed(int code, String errorMsg) {
        QMLog.e("ChannelSdkOauthUtils", "onRequestFailed code:" + code + ", errorMsg:" + errorMsg);
        LoginRequestTask requestTask = this.task;
        AsyncResult result = requestTask.result;
        if (result != null) {
            result.onReceiveResult(false, null);
        }
    }

    @Override // com.tencent.qqmini.sdk.launcher.core.proxy.RequestProxy.RequestListener
    public final void onRequestHeadersReceived(int code, Map<String, List<String>> map) {
    }

    @Override // com.tencent.qqmini.sdk.launcher.core.proxy.RequestProxy.RequestListener
    public final void onRequestSucceed(int code, byte[] body, Map<String, List<String>> map) {
        LoginRequestTask requestTask = this.task;
        JSONObject response;
        try {
            // Decodes with the platform default charset, which on Android is UTF-8.
            String res = new String(body);
            // The raw response text is logged only when the proxy reports a debug version.
            if (ProxyManager.get(MiniAppProxy.class).isDebugVersion()) {
                QMLog.i("ChannelSdkOauthUtils", "onRequestSucceed result:" + res);
            }
            response = new JSONObject(res);
        } catch (Throwable th) {
            // A null body or non-JSON text lands here.
            QMLog.e("ChannelSdkOauthUtils", "onRequestSucceed map res throw t:", th);
            AsyncResult failResult = requestTask.result;
            if (failResult != null) {
                failResult.onReceiveResult(false, null);
            }
            return;
        }
        // The success callback sits outside the try, so an exception thrown by the receiver
        // propagates instead of also triggering a failure callback.
        AsyncResult result = requestTask.result;
        if (result != null) {
            result.onReceiveResult(true, response);
        }
    }
}
