/*
 * Helpers for the mini-game login flow. They fill a last-login view from saved user info, send a
 * login request on a network thread, check whether the QQ or WX app is installed, and show a toast
 * from any thread. Each install check asks the SDK helper first. If that call throws, it falls
 * back to a PackageManager lookup of the app's package.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.qqmini.minigame.opensdk.account.MiniOpenSDKDataProvider;
import com.tencent.qqmini.minigame.opensdk.config.OpenSdkConfig;
import com.tencent.qqmini.minigame.opensdk.qq.QQOpenSdkHelper;
import com.tencent.qqmini.minigame.opensdk.wx.WXOpenSDKHelper;
import com.tencent.qqmini.minigame.widget.RoundedImageView;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;
import com.tencent.qqmini.sdk.utils.ViewUtils;

import app.userinfo.UserInfo;

public final class SdkLoginUtils {
    public static void bindLastLoginView(Context context, View view, UserInfo userInfo) {
        // A null user info, a null login info, or a login type other than 1 or 2 leaves the view
        // unchanged.
        if (userInfo == null) {
            return;
        }
        OpenSdkLoginInfo loginInfo = userInfo.loginInfo;
        if (loginInfo != null) {
            int loginType = loginInfo.getLoginType();
            if (loginType == 2 || loginType == 1) {
                RoundedImageView avatarView = view.findViewById(com.tencent.qqmini.minigame.opensdk.R.id.last_user_avatar);
                // The 19dp radius is half the 38dp size the avatar drawable is requested at.
                avatarView.setRadius(ViewUtils.dpToPx(19.0f));
                avatarView.setImageDrawable(ProxyManager.get(MiniAppProxy.class).getDrawable(context, userInfo.avatar, ViewUtils.dpToPx(38.0f), ViewUtils.dpToPx(38.0f), null));
                ((TextView) view.findViewById(com.tencent.qqmini.minigame.opensdk.R.id.last_user_nick)).setText(userInfo.nickName);
                ((ImageView) view.findViewById(com.tencent.qqmini.minigame.opensdk.R.id.last_login_type)).setImageResource(loginType == 2
                        ? com.tencent.qqmini.minigame.opensdk.R.drawable.mini_sdk_ic_login_qq_type
                        : com.tencent.qqmini.minigame.opensdk.R.drawable.mini_sdk_ic_login_wx_type);
            }
        }
    }

    public static void sendLoginRequest(SdkLoginRequest request, @Nullable AsyncResult result) {
        // Starts true and is cleared when the config is missing or not flagged debug, so only a
        // config explicitly marked debug selects the test base URL.
        boolean isDebugVersion = true;
        OpenSdkConfig openSdkConfig = MiniOpenSDKDataProvider.getOpenSdkConfig(AppLoaderFactory.g().getContext());
        if (openSdkConfig == null || !openSdkConfig.isDebugVersion) {
            isDebugVersion = false;
        }
        // The request path is appended to the chosen base URL, and the builder itself is handed to
        // the task.
        StringBuilder sb = new StringBuilder((isDebugVersion ? "https://api.qqminigame.qq.com/test" : "https://api.qqminigame.qq.com") + request.getPath());
        // Runs on a network thread, so this returns at once. The outcome arrives later through
        // result, which may be null.
        ThreadManager.runNetTask(new LoginRequestTask(sb, request, result));
    }

    public static boolean isQQInstalled2(Context context) {
        try {
            Object tencent = QQOpenSdkHelper.getQQApi(context);
            // A null API object returns false directly, without the PackageManager fallback.
            if (tencent == null) {
                return false;
            }
            boolean isQQInstalled = QQAppChecker.isQQInstalled(context);
            OpenSdkLog.info("openSDK_LOG.Tencent", "isQQInstalled() installed=" + isQQInstalled);
            ApiCallRecorder.getInstance().record("isQQInstalled", "", Boolean.valueOf(isQQInstalled));
            return isQQInstalled;
        } catch (Throwable th) {
            QMLog.e("PackageUtils", "tencent.isQQInstalled throw t", th);
            // Fallback when the SDK call throws: the app counts as installed if its package is
            // found, and NameNotFoundException means it is not.
            PackageManager packageManager = context.getPackageManager();
            try {
                return packageManager.getPackageInfo("com.tencent.mobileqq", PackageManager.GET_ACTIVITIES) != null;
            } catch (PackageManager.NameNotFoundException e) {
                QMLog.e("PackageUtils", "getPackageInfo com.tencent.mobileqq throw e", e);
                return false;
            }
        }
    }

    public static void showToast(Context context, String text) {
        // On the main thread the toast is shown directly; from any other thread it is posted to
        // the main handler.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            MainThreadHandler.HANDLER.post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        try {
            IWXAPI wxApi = WXOpenSDKHelper.getWXAPI(context);
            // As with the QQ check, a null API returns false, and only a thrown exception leads to
            // the package lookup.
            if (wxApi == null) {
                return false;
            }
            return wxApi.isWXAppInstalled();
        } catch (Throwable th) {
            QMLog.e("PackageUtils", "iwxapi.isWXAppInstalled throw t", th);
            PackageManager packageManager = context.getPackageManager();
            try {
                return packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES) != null;
            } catch (PackageManager.NameNotFoundException e) {
                QMLog.e("PackageUtils", "getPackageInfo com.tencent.mm throw e", e);
                return false;
            }
        }
    }
}
