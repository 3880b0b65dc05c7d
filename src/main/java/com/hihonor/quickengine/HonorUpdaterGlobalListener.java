/*
 * Is the single listener for the download-and-install service and fans every status event out to
 * callbacks registered per package name. onServiceConnected and onServiceShutdown keep
 * mIsConnected current, and shutdown registers INSTANCE again. While the flag is false,
 * DownloadNotifyReceiver reacts to the notify broadcast by asking DownloadInstallClient for that
 * one package's status through retryConnect. The callback map, the flag and mContext are shared by
 * all of these paths.
 */
package com.hihonor.quickengine;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hihonor.updater.installsdk.api.AppStatusInfo;
import com.hihonor.updater.installsdk.api.DIInfo;
import com.hihonor.updater.installsdk.api.DownloadInstallClient;
import com.hihonor.updater.installsdk.api.DownloadInstallListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The static singleton holds a Context in mContext; the annotation silences the lint check that
 * flags such fields.
 */
@SuppressLint("StaticFieldLeak")
public final class HonorUpdaterGlobalListener implements DownloadInstallListener {

    private static final String TAG = "HonorUpdaterGlobalListener";
    public static final HonorUpdaterGlobalListener INSTANCE = new HonorUpdaterGlobalListener();

    /**
     * Passed as is to DownloadInstallClient.getAppStatus in retryConnect, so it has to be set
     * before a notify broadcast arrives.
     */
    public Context mContext;
    /**
     * Keyed by package name, holding one callback per package; a later registration for the same
     * package replaces the earlier one.
     */
    public final HashMap<String, AppStatusCallback> appDownloadCallbacks = new HashMap<>();
    /**
     * True from onServiceConnected until onServiceShutdown. While true, notify broadcasts and
     * retries are ignored.
     */
    public boolean mIsConnected = false;
    public boolean mHasRegister = false;

    private HonorUpdaterGlobalListener() {
    }

    public final void registerListener2(final String packageName, final AppStatusCallback appStatusCallback) {
        Logger.I(TAG, "addListener start: " + packageName + "   " + appDownloadCallbacks.size());
        // Returns early only when the package already has an entry and that entry is this same
        // callback; otherwise it is stored or replaces the current one.
        if (appDownloadCallbacks.containsKey(packageName)
                && appDownloadCallbacks.get(packageName) == appStatusCallback) {
            return;
        }
        appDownloadCallbacks.put(packageName, appStatusCallback);
        Logger.I(TAG, "addListener end: " + packageName + "   " + appDownloadCallbacks.size());
    }

    public final void unregisterListener2(final String packageName) {
        Logger.I(TAG, "removeListener start: " + packageName + "   "
                + appDownloadCallbacks.size());
        // Removing a package that has no entry leaves the map unchanged.
        appDownloadCallbacks.remove(packageName);
        Logger.I(TAG, "removeListener end: " + packageName + "   "
                + appDownloadCallbacks.size());
    }

    @Override
    public final void onServiceConnected() {
        Logger.e(TAG, "onServiceConnected");
        mIsConnected = true;
    }

    /**
     * Each status callback below follows one pattern: log the event, with its status when present,
     * then forward to reportDownloadStatus. A null status only changes the log line, since
     * reportDownloadStatus drops such events.
     */
    @Override
    public final void onDownloadInstallCancel(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        if (appStatusInfo != null) {
            Logger.e(TAG, "onDownloadInstallCancel(" + appStatusInfo.getStatus() + ")");
        } else {
            Logger.e(TAG, "onDownloadInstallCancel");
        }
        reportDownloadStatus(diInfo, appStatusInfo);
    }

    @Override
    public final void onAppUninstalled(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        if (appStatusInfo != null) {
            Logger.e(TAG, "onAppUninstalled(" + appStatusInfo.getStatus() + ")");
        } else {
            Logger.e(TAG, "onAppUninstalled");
        }
        reportDownloadStatus(diInfo, appStatusInfo);
    }

    @Override
    public final void onDownloadFail(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        if (appStatusInfo != null) {
            Logger.e(TAG, "onDownloadFail(" + appStatusInfo.getStatus() + ")");
        } else {
            Logger.e(TAG, "onDownloadFail");
        }
        reportDownloadStatus(diInfo, appStatusInfo);
    }

    @Override
    public final void onDownloadPause(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        if (appStatusInfo != null) {
            Logger.e(TAG, "onDownloadPause(" + appStatusInfo.getStatus() + ")"
                    + appStatusInfo.getPackageName());
        } else {
            Logger.e(TAG, "onDownloadPause");
        }
        reportDownloadStatus(diInfo, appStatusInfo);
    }

    @Override
    public final void onDownloadProgress(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        if (appStatusInfo != null) {
            // Progress is logged as a percentage together with the package it belongs to.
            Logger.e(TAG, "onDownloadProgress(" + appStatusInfo.getStatus() + "): "
                    + appStatusInfo.getPackageName() + "  " + appStatusInfo.getProgress() + "%");
        } else {
            Logger.e(TAG, "onDownloadProgress");
        }
        reportDownloadStatus(diInfo, appStatusInfo);
    }

    @Override
    public final void onDownloadStart(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        if (appStatusInfo != null) {
            Logger.e(TAG, "onDownloadStart(" + appStatusInfo.getStatus() + ")");
        } else {
            Logger.e(TAG, "onDownloadStart");
        }
        reportDownloadStatus(diInfo, appStatusInfo);
    }

    @Override
    public final void onDownloadSuccess(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        if (appStatusInfo != null) {
            Logger.e(TAG, "onDownloadSuccess(" + appStatusInfo.getStatus() + ")");
        } else {
            Logger.e(TAG, "onDownloadSuccess");
        }
        reportDownloadStatus(diInfo, appStatusInfo);
    }

    @Override
    public final void onDownloadWaiting(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        if (appStatusInfo != null) {
            Logger.e(TAG, "onDownloadWaiting(" + appStatusInfo.getStatus() + ")");
        } else {
            Logger.e(TAG, "onDownloadWaiting");
        }
        reportDownloadStatus(diInfo, appStatusInfo);
    }

    @Override
    public final void onInstallFail(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        if (appStatusInfo != null) {
            Logger.e(TAG, "onInstallFail(" + appStatusInfo.getStatus() + ")");
        } else {
            Logger.e(TAG, "onInstallFail");
        }
        reportDownloadStatus(diInfo, appStatusInfo);
    }

    @Override
    public final void onInstallStart(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        if (appStatusInfo != null) {
            Logger.e(TAG, "onInstallStart(" + appStatusInfo.getStatus() + ")");
        } else {
            Logger.e(TAG, "onInstallStart");
        }
        reportDownloadStatus(diInfo, appStatusInfo);
    }

    @Override
    public final void onInstallSuccess(DIInfo diInfo, AppStatusInfo appStatusInfo) {
        if (appStatusInfo != null) {
            Logger.e(TAG, "onInstallSuccess(" + appStatusInfo.getStatus() + ")");
        } else {
            Logger.e(TAG, "onInstallSuccess");
        }
        reportDownloadStatus(diInfo, appStatusInfo);
    }

    @Override
    public final void onServiceShutdown() {
        Logger.e(TAG, "onServiceShutdown");
        // Cleared before registering again, so broadcasts can start retryConnect until the next
        // onServiceConnected sets it.
        mIsConnected = false;
        // 服务失联，重连一次
        DownloadInstallClient.registerListener(INSTANCE);
    }

    /**
     * Drops events missing either argument. Otherwise the same status goes to every registered
     * callback, whichever package it concerns, so a callback interested in one package has to
     * compare appStatusInfo.getPackageName() itself.
     */
    public final void reportDownloadStatus(final DIInfo diInfo, final AppStatusInfo appStatusInfo) {
        if (diInfo == null) {
            Logger.i(TAG, "reportDownloadStatus(): diInfo null");
            return;
        }
        if (appStatusInfo == null) {
            Logger.i(TAG, "reportDownloadStatus(): appStatusInfo null");
            return;
        }
        for (Map.Entry<String, AppStatusCallback> entry : appDownloadCallbacks.entrySet()) {
            entry.getValue().onStatusChanged(appStatusInfo);
        }
    }

    public interface AppStatusCallback {
        void onStatusChanged(AppStatusInfo appStatusInfo);
    }

    /**
     * An inner, non-static class, so each receiver is created from the listener instance; it reads
     * that instance's mIsConnected and calls its retryConnect.
     */
    public final class DownloadNotifyReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Logger.I(TAG, "AppStartDownloadNotifyReceiver.onReceive, intent=" + intent);
            if (intent == null) {
                return;
            }
            if (mIsConnected) {
                Logger.e(TAG, "listener is connecting, ignore broadcast");
                return;
            }
            final String action = intent.getAction();
            // Only the download-notify action leads to a retry, using the "pkg" extra; any other
            // action is ignored.
            switch (action) {
                case "com.hihonor.quickengine.app.download.notify":
                    final String pkg = intent.getStringExtra("pkg");
                    retryConnect(pkg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks the flag again, as it may have changed after the receiver's check.
     */
    private void retryConnect(final String pkg) {
        Logger.e(TAG, "retryConnect");
        if (mIsConnected) {
            Logger.e(TAG, "retryConnect, now is already connecting");
            return;
        }
        // Queries the status of just the one package named in the broadcast; the answer is
        // delivered to a new UpdaterAppStatusForwarder.
        DownloadInstallClient.getAppStatus(mContext, Collections.singletonList(pkg),
                new UpdaterAppStatusForwarder());
    }
}
