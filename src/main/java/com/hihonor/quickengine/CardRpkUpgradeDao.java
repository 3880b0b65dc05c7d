package com.hihonor.quickengine;

/**
 * Access to the CardRpkUpgradeInfo table: the upgrade state of each card package.
 */
public interface CardRpkUpgradeDao {
    CardRpkUpgradeInfo getUpgradeInfo(String packageName);

    void insertOrReplace(CardRpkUpgradeInfo info);

    int deleteUpgradeInfo(String packageName);
}
