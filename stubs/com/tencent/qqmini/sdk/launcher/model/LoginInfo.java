// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.model;

/** Sign-in data handed to the SDK by the host. */
public class LoginInfo {
    public int loginType;
    public String account;
    public String nickName;
    public byte[] loginSig;
}
