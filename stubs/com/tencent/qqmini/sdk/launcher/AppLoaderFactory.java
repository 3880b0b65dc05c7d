// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher;

import android.app.Application;
import android.content.Context;
import com.tencent.qqmini.sdk.launcher.shell.IMiniGameCommonManager;

/** The SDK's process-wide entry: the host context and process facts. */
public class AppLoaderFactory {
    private static final AppLoaderFactory INSTANCE = new AppLoaderFactory();
    private volatile Context context;

    public static AppLoaderFactory g() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public String getCurrentProcessName() {
        return Application.getProcessName();
    }

    public boolean isMainProcess() {
        Context ctx = context;
        return ctx != null && ctx.getPackageName().equals(getCurrentProcessName());
    }

    /** No mini-game runs without the SDK's engine, so there is no game manager. */
    public IMiniGameCommonManager getMiniGameCommonManager() {
        return null;
    }

    /** No app-brand process runs without the SDK's engine. */
    public Object getAppBrandProxy() {
        return null;
    }
}
