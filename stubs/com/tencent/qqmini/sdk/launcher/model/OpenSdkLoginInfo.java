// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/** The account that signed in through QQ or WeChat; empty when nobody did. */
public class OpenSdkLoginInfo implements Parcelable {
    public static final int LOGIN_TYPE_NONE = 0;
    public static final int LOGIN_TYPE_QQ = 1;
    public static final int LOGIN_TYPE_WX = 2;

    private int loginType;
    private String appId;
    private String openId;
    private String accessToken;

    public OpenSdkLoginInfo() {
    }

    public OpenSdkLoginInfo(int loginType, String appId, String openId, String accessToken) {
        this.loginType = loginType;
        this.appId = appId;
        this.openId = openId;
        this.accessToken = accessToken;
    }

    protected OpenSdkLoginInfo(Parcel in) {
        loginType = in.readInt();
        appId = in.readString();
        openId = in.readString();
        accessToken = in.readString();
    }

    public static final Creator<OpenSdkLoginInfo> CREATOR = new Creator<OpenSdkLoginInfo>() {
        @Override
        public OpenSdkLoginInfo createFromParcel(Parcel in) {
            return new OpenSdkLoginInfo(in);
        }

        @Override
        public OpenSdkLoginInfo[] newArray(int size) {
            return new OpenSdkLoginInfo[size];
        }
    };

    public int getLoginType() {
        return loginType;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isValid() {
        return loginType != LOGIN_TYPE_NONE && !TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(loginType);
        dest.writeString(appId);
        dest.writeString(openId);
        dest.writeString(accessToken);
    }
}
