/*
 * Forwards a WeChat auth reply to the listener: a failure or a null response reports -100090 with
 * no message, and otherwise the JSON response is passed on. Nothing happens when the listener is
 * null.
 */
package com.hihonor.quickengine;

import android.os.Bundle;

import com.tencent.qqmini.minigame.opensdk.proxy.IWXRequestListener;
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;

import org.json.JSONObject;

/**
 * Handles the result of a WeChat auth request.
 */
public final class WxAuthCallback implements AsyncResult {
    public final IWXRequestListener listener;
    public WxAuthCallback(IWXRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceiveResult(boolean success, JSONObject response) {
        if (this.listener != null) {
            // A null response counts as a failure even when success is true.
            if (!success || response == null) {
                this.listener.onRequestFailed(-100090, null);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("intent_key_wx_login_result", response.toString());
            this.listener.onRequestSucceed(response);
        }
    }
}
