// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.utils;

import com.tencent.qqmini.sdk.launcher.log.QMLog;

/** Startup milestones of a game; without the SDK's host nothing listens, so they are only logged. */
public final class MiniGameStartupNotify {
    private static final String TAG = "MiniGameStartupNotify";

    private MiniGameStartupNotify() {
    }

    private static void log(String step, String appId) {
        QMLog.d(TAG, step + " appId=" + appId);
    }

    public static void onPreloadingUIShow(String appId, String customInfo) {
        log("onPreloadingUIShow", appId);
    }

    public static void onPreloadingUIHide(String appId, String customInfo) {
        log("onPreloadingUIHide", appId);
    }

    public static void onCallStartGame(String appId, String customInfo) {
        log("onCallStartGame", appId);
    }

    public static void onCheckBaseLib(String appId, String customInfo) {
        log("onCheckBaseLib", appId);
    }

    public static void onLoadingCheckLoginState(boolean loginSuccess, String appId, String customInfo) {
        log("onLoadingCheckLoginState " + loginSuccess, appId);
    }

    public static void onReceiveOauthInfoError(String appId, String customInfo) {
        log("onReceiveOauthInfoError", appId);
    }
}
