package com.hihonor.quickengine;

import android.content.Context;
import android.content.IntentFilter;

import com.hihonor.updater.installsdk.api.DownloadInstallClient;

/**
 * Registers the global updater listener once per process: with the install SDK for status events,
 * and for the download-started broadcast that queries a package's status while the SDK's service is
 * not connected.
 */
public final class StatusCallbackRegistrar {
    private StatusCallbackRegistrar() {
    }

    public static void register(Context context) {
        HonorUpdaterGlobalListener listener = HonorUpdaterGlobalListener.INSTANCE;
        synchronized (listener) {
            if (listener.mHasRegister) {
                return;
            }
            Logger.I("HonorUpdaterGlobalListener", "register");
            listener.mContext = context.getApplicationContext();
            DownloadInstallClient.registerListener(listener);
            ReceiverCompat.registerReceiver(listener.mContext, listener.new DownloadNotifyReceiver(),
                    new IntentFilter("com.hihonor.quickengine.app.download.notify"));
            listener.mHasRegister = true;
        }
    }
}
