package com.hihonor.dlinstall;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Entry of the app market's download and install service.
 * <p>
 * Stand-in for the market's download service, which this build can't bind: the detail pages are
 * opened with the standard market intent ("market://details?id=..."), and downloads run in
 * whatever market app answers it, so no progress reaches the listeners.
 */
public final class DownloadInstallClient {
    private static final String TAG = "DownloadInstallClient";

    private static final Set<DownloadInstallListener> LISTENERS = new CopyOnWriteArraySet<>();

    private DownloadInstallClient() {
    }

    public static DownloadInstallTask.Builder newTaskBuilder(Context context, String pkgName) {
        return new DownloadInstallTask.Builder(context, pkgName);
    }

    public static void registerListener(DownloadInstallListener listener) {
        if (listener != null) {
            LISTENERS.add(listener);
        }
    }

    public static void unregisterListener(DownloadInstallListener listener) {
        LISTENERS.remove(listener);
    }

    /**
     * Opens the market's page of the task's app.
     *
     * @return whether a market app took the request
     */
    public static boolean openDetailPage(Activity activity, DownloadInstallTask task, int pageType) {
        return openMarket(activity, task == null ? null : task.getPkgName());
    }

    public static boolean openDispatchDetailPage(Activity activity, DownloadInstallTask task) {
        return openMarket(activity, task == null ? null : task.getPkgName());
    }

    public static boolean openTrafficDownloadPage(Activity activity, int channel, String pkgName) {
        return openMarket(activity, pkgName);
    }

    static boolean openMarket(Context activity, String pkgName) {
        if (activity == null || pkgName == null || pkgName.isEmpty()) {
            Log.w(TAG, "openMarket: no activity or package");
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "openMarket: no market app for " + pkgName);
            return false;
        }
    }
}
