/*
 * Serves WeChat auth and token refresh for mini games by sending login requests through
 * SdkLoginUtils, with WxAuthCallback and WxRefreshTokenCallback passing each reply to the caller's
 * listener. A refresh first needs a pay open id from the MiniAppProxy, and without one no request
 * is sent.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqmini.minigame.opensdk.proxy.IWXRequestListener;
import com.tencent.qqmini.minigame.opensdk.proxy.MiniGameOpenSdkProxy;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

/**
 * Handles WeChat auth and token refresh requests for mini games.
 */
public final class MiniGameOpenSdkProxyImpl implements MiniGameOpenSdkProxy {
    @Override
    public final void wxAuth(Context context, String appId, @Nullable IWXRequestListener listener) {
        // The context argument is not used here, and the listener may be null; it is handed to the
        // callback as is.
        SdkLoginUtils.sendLoginRequest(new WxAuthRequest(appId), new WxAuthCallback(listener));
    }

    @Override
    public final void wxRefreshToken(Context context, @Nullable IWXRequestListener listener) {
        String openId = ProxyManager.get(MiniAppProxy.class).getPayOpenId();
        // A null or empty open id logs an error and reports code -100090 to the listener, if there
        // is one, without sending any request.
        if (!TextUtils.isEmpty(openId)) {
            SdkLoginUtils.sendLoginRequest(new WxRefreshTokenRequest(openId), new WxRefreshTokenCallback(listener));
        } else {
            StringBuilder openException = new StringBuilder();
            openException.append("wxRefreshToken openId invalid ");
            openException.append(openId);
            QMLog.e("MiniGameOpenSdkProxyDefault", openException.toString());
            if (listener != null) {
                listener.onRequestFailed(-100090, "wxRefreshToken openId invalid");
            }
        }
    }
}
