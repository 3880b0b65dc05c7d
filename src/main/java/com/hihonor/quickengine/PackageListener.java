package com.hihonor.quickengine;

/**
 * Told when the cache storage installs or uninstalls a package (appInfo null when the uninstall
 * does not know it), and of a new version of a package or a subpackage.
 */
public interface PackageListener {
    void onPackageAdded(String pkg, RpkAppInfo appInfo);

    void onPackageRemoved(String pkg);

    void onPackageUpdated(String pkg, RpkAppInfo appInfo);

    void onSubpackageAdded(String pkg, DistributionFile subpackage, int versionCode);

    /** An install (PackageInstalledTask): the package is added. */
    default void onInstalled(String pkg, RpkAppInfo appInfo) {
        onPackageAdded(pkg, appInfo);
    }

    /** An uninstall (PackageInstalledTask): the package is removed. */
    default void onUninstalled(String pkg, RpkAppInfo appInfo) {
        onPackageRemoved(pkg);
    }
}
