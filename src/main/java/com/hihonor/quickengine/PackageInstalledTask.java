/*
 * A Runnable that tells every listener of a CacheStorage that a package was installed or
 * uninstalled. When app info and a context exist, it then records an upgrade entry through
 * RpkInfoRepository. The whole dispatch sits between startTrace and endTrace calls that share the
 * same package name and label.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;

public final class PackageInstalledTask implements Runnable {
    public final RpkAppInfo appInfo;
    public final boolean installed;
    public final String packageName;
    public final CacheStorage owner;

    public PackageInstalledTask(CacheStorage owner, String packageName, boolean installed, RpkAppInfo appInfo) {
        this.owner = owner;
        this.packageName = packageName;
        this.installed = installed;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        AnalyticsReporter reporter;
        Iterator<PackageListener> iterator;
        PackageListener listener;
        // Throws NullPointerException here, before any tracing starts, if owner is null.
        owner.getClass();
        reporter = AnalyticsReporter.instance;
        reporter.startTrace(packageName, "CacheStorage#dispatchPackageInstalled");
        iterator = owner.listeners.iterator();

        while (iterator.hasNext()) {
            listener = iterator.next();
            // The installed flag picks which callback each listener gets. appInfo is passed
            // through unchanged and may be null.
            if (installed) {
                listener.onInstalled(packageName, appInfo);
            } else {
                listener.onUninstalled(packageName, appInfo);
            }
        }

        // The upgrade record is written for both installs and uninstalls. It is skipped when
        // appInfo is null, the package name is null or empty, or the owner has no context.
        if (appInfo != null && !TextUtils.isEmpty(packageName)) {
            Context context = owner.context;
            if (context != null) {
                // Clears the pending flag on the shared appInfo object before its fields are
                // copied into the record.
                appInfo.pending = false;
                RpkUpgradeInfo upgradeInfo = new RpkUpgradeInfo();
                // The record is stamped with wall-clock milliseconds at dispatch time.
                upgradeInfo.timestamp = System.currentTimeMillis();
                upgradeInfo.versionName = appInfo.versionName;
                upgradeInfo.upgradeType = 0;
                upgradeInfo.sourceUrl = appInfo.sourceUrl;
                upgradeInfo.packageName = packageName;
                RpkInfoRepository.getInstance().saveUpgradeInfo(context, upgradeInfo);
            }
        }

        // A listener that throws ends run early, so this endTrace is not reached for that
        // dispatch.
        AnalyticsReporter.instance.endTrace(packageName, "CacheStorage#dispatchPackageInstalled");
    }
}
