/*
 * Declares the queries on the RpkUpgradeInfo table: a lookup by package name, a list query, and
 * updates that mark new versions, check time or status for one or several packages.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to the RpkUpgradeInfo table.
 */
public interface RpkUpgradeInfoDao {
    RpkUpgradeInfo findByPackageName(String pkgName);

    ArrayList getPendingUpgrades();

    void markNewVersionForPackages(ArrayList packages);

    int markNewVersionByPackage(String packageName);

    int updateCheckVersionTime(long checkVersionTimeMs, String packageName);

    int updateStatusByPackage(String packageName, String status);

    int updateStatusForPackages(String status, List packages);
}
