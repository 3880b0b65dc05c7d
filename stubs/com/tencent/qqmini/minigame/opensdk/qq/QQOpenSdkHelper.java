// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.minigame.opensdk.qq;

import android.content.Context;

/** The QQ open SDK is not served, so there is no QQ API object. */
public final class QQOpenSdkHelper {
    private QQOpenSdkHelper() {
    }

    public static Object getQQApi(Context context) {
        return null;
    }
}
