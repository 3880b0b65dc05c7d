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
    private long expiresTime;
    private String payOpenId;
    private String payOpenKey;
    private String payAccessToken;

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
        expiresTime = in.readLong();
        payOpenId = in.readString();
        payOpenKey = in.readString();
        payAccessToken = in.readString();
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

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public String getPayOpenId() {
        return payOpenId;
    }

    public void setPayOpenId(String payOpenId) {
        this.payOpenId = payOpenId;
    }

    public String getPayOpenKey() {
        return payOpenKey;
    }

    public void setPayOpenKey(String payOpenKey) {
        this.payOpenKey = payOpenKey;
    }

    public String getPayAccessToken() {
        return payAccessToken;
    }

    public void setPayAccessToken(String payAccessToken) {
        this.payAccessToken = payAccessToken;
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
        dest.writeLong(expiresTime);
        dest.writeString(payOpenId);
        dest.writeString(payOpenKey);
        dest.writeString(payAccessToken);
    }
}
