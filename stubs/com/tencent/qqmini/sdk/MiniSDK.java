// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;
import com.tencent.qqmini.sdk.launcher.MiniSDKLauncherError;
import com.tencent.qqmini.sdk.launcher.model.ExtParams;
import com.tencent.qqmini.sdk.launcher.model.LaunchParam;
import com.tencent.qqmini.sdk.launcher.model.LoginInfo;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;
import com.tencent.qqmini.sdk.manager.LoginManager;

/** The SDK's entry: without its engine no mini-game starts, and every start reports that to its receiver. */
public final class MiniSDK {
    public static final int ERR_NO_ENGINE = -10999;
    private static final String NO_ENGINE = "mini-game engine not available";

    private MiniSDK() {
    }

    public static void init(Context context) {
        AppLoaderFactory.g().init(context);
    }

    public static void setLoginInfo(Context context, LoginInfo loginInfo, OpenSdkLoginInfo openSdkLoginInfo) {
        LoginManager.getInstance().setLoginInfo(loginInfo);
        LoginManager.getInstance().setOpenSdkLoginInfo(openSdkLoginInfo);
    }

    public static void startMiniApp(Context context, MiniAppInfo info, Bundle extras, ResultReceiver receiver) {
        MiniSDKLauncherError.notifyErrorResult(receiver, ERR_NO_ENGINE, NO_ENGINE, extras);
    }

    public static void startMiniAppById(Context context, String appId, ExtParams params) {
        MiniSDKLauncherError.notifyErrorResult(params != null ? params.resultReceiver : null, ERR_NO_ENGINE, NO_ENGINE, null);
    }

    public static void startMiniAppById(Context context, String appId, LaunchParam launchParam, ExtParams params) {
        startMiniAppById(context, appId, params);
    }

    public static void startMiniAppByLink(Context context, String link, ExtParams params) {
        MiniSDKLauncherError.notifyErrorResult(params != null ? params.resultReceiver : null, ERR_NO_ENGINE, NO_ENGINE, null);
    }
}
