package com.hihonor.quickengine;

import android.content.Context;

import com.hihonor.dlinstall.DownloadInstallListener;

/**
 * Hears the app market's download and install progress and passes each change on as the app
 * status broadcast that the card's download feature listens for.
 */
public final class AppStatusBroadcastListener implements DownloadInstallListener {
    public final HonorDownloadManager manager;
    public final Context context;

    public AppStatusBroadcastListener(HonorDownloadManager manager, Context context) {
        this.manager = manager;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void onDownloadInstallStatus(String pkgName, int status, int progress) {
        // The market reports no app type; -100 is what the receiver reads as a missing one.
        HonorDownloadManager.sendRefreshAppStatusBroadcast(context, pkgName, -100, status, progress);
    }
}
