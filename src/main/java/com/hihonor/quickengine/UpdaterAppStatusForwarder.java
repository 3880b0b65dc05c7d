package com.hihonor.quickengine;

import com.hihonor.updater.installsdk.api.AppStatusCallback;
import com.hihonor.updater.installsdk.api.AppStatusInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers a status query that HonorUpdaterGlobalListener made while its service was disconnected:
 * every status loaded goes to every registered app status callback.
 */
public final class UpdaterAppStatusForwarder implements AppStatusCallback {
    @Override
    public void onStatusLoaded(int code, List<AppStatusInfo> list) {
        Logger.i("HonorUpdaterGlobalListener", "onStatusLoaded code: " + code);
        if (list == null) {
            return;
        }
        HonorUpdaterGlobalListener listener = HonorUpdaterGlobalListener.INSTANCE;
        for (AppStatusInfo info : list) {
            for (HonorUpdaterGlobalListener.AppStatusCallback callback
                    : new ArrayList<>(listener.appDownloadCallbacks.values())) {
                callback.onStatusChanged(info);
            }
        }
    }
}
