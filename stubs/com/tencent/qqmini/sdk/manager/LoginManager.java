// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.manager;

import com.tencent.qqmini.sdk.launcher.model.LoginInfo;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;

/** Login state of the SDK: with no QQ or WeChat account service, nobody is signed in. */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private volatile OpenSdkLoginInfo openSdkLoginInfo;
    private volatile LoginInfo loginInfo;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isAccountLogin() {
        OpenSdkLoginInfo info = openSdkLoginInfo;
        return info != null && info.isValid();
    }

    public OpenSdkLoginInfo getOpenSdkLoginInfo() {
        OpenSdkLoginInfo info = openSdkLoginInfo;
        return info != null ? info : new OpenSdkLoginInfo();
    }

    public void setOpenSdkLoginInfo(OpenSdkLoginInfo info) {
        this.openSdkLoginInfo = info;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LoginInfo info) {
        this.loginInfo = info;
    }

    public String getAccount() {
        OpenSdkLoginInfo info = openSdkLoginInfo;
        return info != null ? info.getOpenId() : "";
    }
}
