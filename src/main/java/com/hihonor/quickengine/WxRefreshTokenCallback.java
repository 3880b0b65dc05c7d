/*
 * Forwards a WeChat token refresh reply to the listener and does nothing when the listener is
 * null. On success with a response, the JSON goes to onRequestSucceed. On failure with a response
 * body, its errcode and errmsg are logged and passed on; with no response, or when reading it
 * throws, code -100090 is reported with no message.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.minigame.opensdk.proxy.IWXRequestListener;
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import org.json.JSONObject;

/**
 * Handles the result of a WeChat token refresh request.
 */
public final class WxRefreshTokenCallback implements AsyncResult {
    private static final int ERR_CODE_REQUEST_EXCEPTION = -100090;
    public final IWXRequestListener listener;

    public WxRefreshTokenCallback(IWXRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceiveResult(boolean success, JSONObject response) {
        IWXRequestListener listener = this.listener;
        if (listener != null) {
            if (!success || response == null) {
                if (response != null) {
                    try {
                        // optInt and optString do not throw on missing keys: a missing errcode
                        // gives 0 and a missing errmsg gives an empty string, so a failed reply
                        // without those fields reports 0 with an empty message.
                        int errcode = response.optInt("errcode", 0);
                        String errmsg = response.optString("errmsg");
                        StringBuilder errmsgExpression = new StringBuilder();
                        errmsgExpression.append("sendWXRequest errorCode:");
                        errmsgExpression.append(errcode);
                        errmsgExpression.append(", errorMsg:");
                        errmsgExpression.append(errmsg);
                        QMLog.d("MiniGameOpenSdkProxyDefault", errmsgExpression.toString());
                        listener.onRequestFailed(errcode, errmsg);
                        return;
                    } catch (Throwable throwable) {
                        QMLog.e("MiniGameOpenSdkProxyDefault", "sendWXRequest response get body string throw:", throwable);
                    }
                }
                listener.onRequestFailed(ERR_CODE_REQUEST_EXCEPTION, null);
                return;
            }
            listener.onRequestSucceed(response);
        }
    }
}
