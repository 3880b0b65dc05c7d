// Stand-in for the QQ open SDK (not served): the app id with its access token and openid; the
// session lives in this app's shared preferences.
package com.tencent.connect.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.hihonor.quickengine.GlobalContext;

/** One app id's token. */
public class QQToken {
    public final String appId;
    public String accessToken;
    public long expireTime = -1L;
    private String openId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expireTime;
    }

    /** The preferences that hold the stored sessions. */
    public static SharedPreferences getPreferences() {
        return GlobalContext.context.getSharedPreferences("token_info_file", Context.MODE_PRIVATE);
    }

    /** The key under which the session of the app id is stored. */
    public static String sessionKey(String appId) {
        return "session_" + appId;
    }

    /** The key an older SDK stored the session of the app id under. */
    public static String legacySessionKey(String appId) {
        return appId;
    }
}
