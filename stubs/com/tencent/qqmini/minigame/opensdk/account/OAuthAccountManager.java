// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.minigame.opensdk.account;

import com.tencent.qqmini.sdk.launcher.model.LoginInfo;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;

public final class OAuthAccountManager {
    private OAuthAccountManager() {
    }

    /** The SDK's account form of an open-SDK sign-in. */
    public static LoginInfo formatAccountInfo(OpenSdkLoginInfo info) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.loginType = info.getLoginType();
        loginInfo.account = info.getOpenId();
        return loginInfo;
    }
}
