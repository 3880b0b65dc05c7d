package com.hihonor.quickengine;

/**
 * Told when the cache storage gets a new package, a new version of one, a subpackage, or loses a
 * package.
 */
public interface PackageListener {
    void onPackageAdded(String pkg, AppInfo2 appInfo);

    void onPackageUpdated(String pkg, AppInfo2 appInfo);

    void onPackageRemoved(String pkg);

    void onSubpackageAdded(String pkg, DistributionFile subpackage, int versionCode);
}
