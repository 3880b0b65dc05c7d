// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.utils;

import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniGameStartupProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

/** Startup milestones of a game: logged, and handed to the host's MiniGameStartupProxy when one is registered. */
public final class MiniGameStartupNotify {
    private static final String TAG = "MiniGameStartupNotify";

    private MiniGameStartupNotify() {
    }

    private static void log(String step, String appId) {
        QMLog.d(TAG, step + " appId=" + appId);
    }

    private static MiniGameStartupProxy proxy() {
        return ProxyManager.get(MiniGameStartupProxy.class);
    }

    public static void onPreloadingUIShow(String appId, String customInfo) {
        log("onPreloadingUIShow", appId);
        MiniGameStartupProxy p = proxy();
        if (p != null) {
            p.onPreloadingUIShow(appId, customInfo);
        }
    }

    public static void onPreloadingUIHide(String appId, String customInfo) {
        log("onPreloadingUIHide", appId);
        MiniGameStartupProxy p = proxy();
        if (p != null) {
            p.onPreloadingUIHide(appId, customInfo);
        }
    }

    public static void onCallStartGame(String appId, String customInfo) {
        log("onCallStartGame", appId);
        MiniGameStartupProxy p = proxy();
        if (p != null) {
            p.onCallStartGame(appId, customInfo);
        }
    }

    public static void onCheckBaseLib(String appId, String customInfo) {
        log("onCheckBaseLib", appId);
        MiniGameStartupProxy p = proxy();
        if (p != null) {
            p.onCheckBaseLib(appId, customInfo);
        }
    }

    public static void onLoadingCheckLoginState(boolean loginSuccess, String appId, String customInfo) {
        log("onLoadingCheckLoginState " + loginSuccess, appId);
        MiniGameStartupProxy p = proxy();
        if (p != null) {
            p.onLoadingCheckLoginState(loginSuccess, appId, customInfo);
        }
    }

    public static void onReceiveOauthInfoError(String appId, String customInfo) {
        log("onReceiveOauthInfoError", appId);
        MiniGameStartupProxy p = proxy();
        if (p != null) {
            p.onReceiveOauthInfoError(appId, customInfo);
        }
    }
}
