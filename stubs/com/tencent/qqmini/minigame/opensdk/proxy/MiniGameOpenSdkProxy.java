// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.minigame.opensdk.proxy;

import android.content.Context;

public interface MiniGameOpenSdkProxy {
    void wxAuth(Context context, String appId, IWXRequestListener listener);

    void wxRefreshToken(Context context, IWXRequestListener listener);
}
