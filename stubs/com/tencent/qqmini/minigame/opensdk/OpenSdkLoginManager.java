// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.minigame.opensdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import app.userinfo.UserInfo;
import com.tencent.qqmini.minigame.opensdk.config.OpenSdkConfig;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;
import com.tencent.qqmini.sdk.manager.LoginManager;

/**
 * Open-SDK sign-in: the last account is kept in SharedPreferences; a new sign-in needs the QQ or
 * WeChat service, which is not there, so it fails.
 */
public final class OpenSdkLoginManager {
    public static final int LOGIN_NOT_AVAILABLE = -1;
    private static final String PREFS = "mini_open_sdk_login";
    private static volatile OpenSdkConfig config;

    private OpenSdkLoginManager() {
    }

    public static void init(OpenSdkConfig openSdkConfig) {
        config = openSdkConfig;
    }

    public static OpenSdkConfig getOpenSdkConfig() {
        return config;
    }

    public static void updateOpenSdkConfigAppId(String qqAppId, String wxAppId) {
        OpenSdkConfig c = config;
        if (c != null) {
            c.qqAppId = qqAppId;
            c.wxAppId = wxAppId;
            c.isAppIdInit = !TextUtils.isEmpty(qqAppId) || !TextUtils.isEmpty(wxAppId);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static OpenSdkLoginInfo getOpenSdkLoginInfo(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = prefs(context);
        int type = sp.getInt("loginType", OpenSdkLoginInfo.LOGIN_TYPE_NONE);
        if (type == OpenSdkLoginInfo.LOGIN_TYPE_NONE) {
            return null;
        }
        return new OpenSdkLoginInfo(type, sp.getString("appId", null), sp.getString("openId", null), sp.getString("accessToken", null));
    }

    public static UserInfo getUserInfoFromSp(Context context) {
        OpenSdkLoginInfo info = getOpenSdkLoginInfo(context);
        if (info == null) {
            return null;
        }
        UserInfo user = new UserInfo();
        user.loginInfo = info;
        user.nickName = prefs(context).getString("nickName", null);
        user.avatar = prefs(context).getString("avatar", null);
        return user;
    }

    /** Saves the account, or forgets it when info is null. */
    public static void updateAndSaveLoginInfo(Context context, OpenSdkLoginInfo info) {
        if (context == null) {
            return;
        }
        LoginManager.getInstance().setOpenSdkLoginInfo(info);
        SharedPreferences.Editor editor = prefs(context).edit();
        if (info == null) {
            editor.clear();
        } else {
            editor.putInt("loginType", info.getLoginType())
                    .putString("appId", info.getAppId())
                    .putString("openId", info.getOpenId())
                    .putString("accessToken", info.getAccessToken());
        }
        editor.apply();
    }

    public static void logout(Context context) {
        updateAndSaveLoginInfo(context, null);
    }

    private static void fail(ResultReceiver receiver, String message) {
        if (receiver != null) {
            Bundle result = new Bundle();
            result.putString("errMsg", message);
            receiver.send(LOGIN_NOT_AVAILABLE, result);
        }
    }

    /**
     * Context, showDialog and extras are ignored here: each call ends at once with
     * LOGIN_NOT_AVAILABLE and an errMsg, and a null receiver hears nothing, where the SDK would
     * start a QQ or WeChat sign-in.
     */
    public static void login(Context context, boolean showDialog, Bundle extras, ResultReceiver receiver) {
        fail(receiver, "no QQ or WeChat sign-in service");
    }

    /** The sign-in dialog flow. */
    public static void mdO6784Ooo(Context context, ResultReceiver receiver, Bundle extras) {
        login(context, true, extras, receiver);
    }

    public static void refreshWXToken(Context context, Bundle extras, ResultReceiver receiver) {
        fail(receiver, "no WeChat sign-in service");
    }
}
