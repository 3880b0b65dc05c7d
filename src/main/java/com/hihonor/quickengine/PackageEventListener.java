/*
 * Reacts to package lifecycle events for the platform runtime. Adds and updates run the same
 * steps: mark the package installed, broadcast the matching action and refresh its subpackages.
 * Removal and subpackage adds keep the subpackage content provider and the registry's in-memory
 * map in step under the registry lock. Content resolver failures are only logged, so the in-memory
 * map still changes even when the stored rows did not.
 */
package com.hihonor.quickengine;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import org.brivirel.PlatformRuntime;

/**
 * 包事件监听器
 */
public final class PackageEventListener implements PackageListener {

    public final PlatformRuntime runtime;

    public PackageEventListener(PlatformRuntime runtime) {
        this.runtime = runtime;
    }

    @Override
    public final void onPackageUpdated(String pkg, RpkAppInfo appInfo) {
        // A null appInfo stops with a warning, so nothing is marked, broadcast or refreshed.
        if (appInfo == null) {
            Logger3.warn("PlatformRuntime", "expected a non-null appInfo.");
            return;
        }

        PlatformRuntime.handlePackageInstalled(runtime.context, pkg, false);
        PlatformRuntime.sendPackageBroadcast(runtime, pkg, "org.brivirel.action.PACKAGE_UPDATED");
        SubpackageRegistry.Holder.INSTANCE
                .refreshSubpackages(runtime.context, pkg, appInfo.packageInfo);
    }

    @Override
    public final void onPackageRemoved(String pkg) {
        PlatformRuntime.sendPackageBroadcast(runtime, pkg, "org.brivirel.action.PACKAGE_REMOVED");
        SubpackageRegistry registry = SubpackageRegistry.Holder.INSTANCE;
        Context context = runtime.context;
        // Holding the registry lock keeps the row delete and the map removal together against
        // subpackage inserts that take the same lock.
        synchronized (registry) {
            String[] selectionArgs = {pkg};
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = SubpackageProvider.getContentUri(context);
            try {
                // Removes every stored subpackage row whose appId is this package.
                contentResolver.delete(uri, "appId=?", selectionArgs);
            } catch (Exception e) {
                LogHelper.log("SafeContentResolver", "delete: ");
            }
            registry.installedSubpackages.remove(pkg);
        }
    }

    @Override
    public final void onPackageAdded(String pkg, RpkAppInfo appInfo) {
        if (appInfo == null) {
            Logger3.warn("PlatformRuntime", "expected a non-null appInfo.");
            return;
        }

        PlatformRuntime.handlePackageInstalled(runtime.context, pkg, false);
        PlatformRuntime.sendPackageBroadcast(runtime, pkg, "org.brivirel.action.PACKAGE_ADDED");
        SubpackageRegistry.Holder.INSTANCE
                .refreshSubpackages(runtime.context, pkg, appInfo.packageInfo);
    }

    @Override
    public final void onSubpackageAdded(String pkg, DistributionFile subpackage, int versionCode) {
        if (subpackage == null) {
            Logger3.warn("PlatformRuntime", "expected a non-null subpackageInfo.");
            return;
        }

        SubpackageRegistry registry = SubpackageRegistry.Holder.INSTANCE;
        Context context = runtime.context;
        String subpackageName = subpackage.name;
        // Same lock as removal, so an insert and a removal for a package cannot interleave.
        synchronized (registry) {
            ContentValues values = new ContentValues();
            values.put("appId", pkg);
            values.put("subpackage", subpackageName);
            values.put("versionCode", Integer.valueOf(versionCode));
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = SubpackageProvider.getContentUri(context);
            try {
                contentResolver.insert(uri, values);
            } catch (Exception e) {
                LogHelper.log("SafeContentResolver", "insert: ");
            }
            Logger3.debug("InstalledSubpackageManager", "insert subpackage info, " + subpackageName + " - " + versionCode);
            // installedSubpackages maps a package name to a SparseArray keyed by version code, and
            // each entry holds a list of subpackage names; missing levels are created here on
            // demand.
            SparseArray versions = (SparseArray) registry.installedSubpackages.get(pkg);
            if (versions == null) {
                versions = new SparseArray<>();
                registry.installedSubpackages.put(pkg, versions);
            }
            if (versions.get(versionCode) == null) {
                versions.put(versionCode, new ArrayList<>());
            }
            // Adding the same subpackage twice for one version leaves one entry; for example two
            // calls with ("base", 3) store "base" under 3 only once.
            if (!((List) versions.get(versionCode)).contains(subpackageName)) {
                ((List) versions.get(versionCode)).add(subpackageName);
            }
        }
    }
}
