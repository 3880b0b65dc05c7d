// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.shell;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;

public interface IMiniGameCommonManager {
    void showOauthLoadingView(Activity activity, ViewGroup container);

    /** Asks for the OAuth app info of the host; the result tells whether it was granted. */
    void getOauthAppInfo(Context context, AsyncResult callback);
}
