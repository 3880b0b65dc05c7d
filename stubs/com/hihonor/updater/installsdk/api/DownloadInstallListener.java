// Stand-in for the updater (download-install) SDK (not fetched): no app-store service is there, so nothing is downloaded or installed.
package com.hihonor.updater.installsdk.api;

/** Hears the store's download and install progress. */
public interface DownloadInstallListener {
    void onServiceConnected();

    void onServiceShutdown();

    void onDownloadInstallCancel(DIInfo info, AppStatusInfo status);

    void onAppUninstalled(DIInfo info, AppStatusInfo status);

    void onDownloadFail(DIInfo info, AppStatusInfo status);

    void onDownloadPause(DIInfo info, AppStatusInfo status);

    void onDownloadProgress(DIInfo info, AppStatusInfo status);

    void onDownloadStart(DIInfo info, AppStatusInfo status);

    void onDownloadSuccess(DIInfo info, AppStatusInfo status);

    void onDownloadWaiting(DIInfo info, AppStatusInfo status);

    void onInstallFail(DIInfo info, AppStatusInfo status);

    void onInstallStart(DIInfo info, AppStatusInfo status);

    void onInstallSuccess(DIInfo info, AppStatusInfo status);
}
