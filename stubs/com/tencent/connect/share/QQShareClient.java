// Stand-in for the QQ open SDK (not served): sharing to QQ. There is no QQ app to share to, so a
// share answers at once with an error.
package com.tencent.connect.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.UiError;
import com.tencent.tauth.UiListener;

/** Shares content to QQ for one token. */
public class QQShareClient {
    public final QQToken token;

    public QQShareClient(QQToken token) {
        this.token = token;
    }

    public void shareToQQ(Activity activity, Bundle params, UiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-6, "QQ share is not available", "no QQ app to share to"));
        }
    }
}
