// Stand-in for the QQ open SDK (not served): QQ sign-in. There is no QQ sign-in service, so a
// login answers at once with an error.
package com.tencent.connect.auth;

import android.app.Activity;

import com.tencent.tauth.UiError;
import com.tencent.tauth.UiListener;

/** Starts QQ login for one token. */
public class AuthAgent {
    /** The error code the SDK gives when QQ can't be reached. */
    public static final int ERROR_NO_QQ = -6;

    public final QQToken token;

    public AuthAgent(QQToken token) {
        this.token = token;
    }

    /** Returns the request result: 0 when login started, else the error code also sent to the listener. */
    public int login(Activity activity, String scope, UiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NO_QQ, "QQ login is not available", "no QQ sign-in service"));
        }
        return ERROR_NO_QQ;
    }
}
