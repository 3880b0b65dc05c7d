// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

/** Startup milestones of a game, reported to the host. */
public interface MiniGameStartupProxy {
    void callLoginResult(boolean data, String traceInfo);

    void onCallStartGame(String startKey, String customInfo);

    void onCallStartGameActivity(MiniAppInfo appInfo);

    void onCheckBaseLib(String traceId, String customInfo);

    void onFirstFrame(MiniAppInfo data);

    void onGuardianDialogShow(MiniAppInfo data, int source);

    void onLoadingCheckLoginState(boolean valid, String traceId, String customInfo);

    void onLoadingHide(MiniAppInfo appInfo);

    void onLoadingShow(MiniAppInfo appInfo);

    void onLoginCancelManual(int scene, String customInfo);

    void onLoginClick(int channel, String customInfo);

    void onLoginFailed(int retCode, String currentStatus, String customInfo);

    void onLoginSuccess(int channel, String customInfo);

    void onOpenSdkLoginHide(int scene, String customInfo);

    void onOpenSdkLoginShow(int scene, String customInfo);

    void onPreloadingUIHide(String traceId, String customInfo);

    void onPreloadingUIShow(String traceId, String customInfo);

    void onReceiveAppInfo(String traceId, String customInfo, long result, String appInfoJson);

    void onReceiveOauthInfoError(String traceId, String customInfo);
}
