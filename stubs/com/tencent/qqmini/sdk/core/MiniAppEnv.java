// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.core;

import android.content.Context;
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;

/** The SDK's environment inside a mini-app process. */
public class MiniAppEnv {
    private static final MiniAppEnv INSTANCE = new MiniAppEnv();

    public static MiniAppEnv g() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppLoaderFactory.g().getContext();
    }

    /** No mini-app runs, so no scope has been authorised. */
    public Object getAuthSate(String appId) {
        return null;
    }
}
