package com.hihonor.quickengine;

/**
 * Told when the cache storage installs or uninstalls a package (appInfo null when the uninstall
 * does not know it), and of a new version of a package or a subpackage.
 */
public interface PackageListener {
    void onInstalled(String pkg, AppInfo2 appInfo);

    void onUninstalled(String pkg, AppInfo2 appInfo);

    void onPackageUpdated(String pkg, AppInfo2 appInfo);

    void onSubpackageAdded(String pkg, DistributionFile subpackage, int versionCode);
}
