// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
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

    /** The runtime in front; none runs without the SDK's engine. */
    public IMiniAppContext getCurrentBaseRuntime() {
        return null;
    }

    /** No mini-game runs without the SDK's engine, so there is no game manager. */
    public IMiniGameCommonManager getMiniGameCommonManager() {
        return null;
    }

    /** Commands to the SDK's app-brand process. */
    public interface AppBrandProxy {
        Bundle requestAync(String cmd, String processName, Bundle data);

        boolean checkAndUpdateBaseLib(MiniAppInfo info, ResultReceiver receiver);
    }

    /** No app-brand process runs without the SDK's engine: requests get no answer, updates fail. */
    private static final AppBrandProxy NO_PROCESS = new AppBrandProxy() {
        @Override
        public Bundle requestAync(String cmd, String processName, Bundle data) {
            return null;
        }

        @Override
        public boolean checkAndUpdateBaseLib(MiniAppInfo info, ResultReceiver receiver) {
            Bundle result = new Bundle();
            result.putString(MiniSDKLauncherError.KEY_ERROR_MESSAGE, "no app-brand process");
            receiver.send(-1, result);
            return false;
        }
    };

    public AppBrandProxy getAppBrandProxy() {
        return NO_PROCESS;
    }
}
