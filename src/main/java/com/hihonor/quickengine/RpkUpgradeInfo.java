package com.hihonor.quickengine;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * Upgrade state of one installed rpk: whether a newer version exists, the last check result code
 * and when the check ran.
 */
@Entity
public final class RpkUpgradeInfo {
    @PrimaryKey
    @NonNull
    public String packageName = "";

    /** 1 when a newer version is known, else 0. */
    public int hasNewVersion;

    @ColumnInfo(defaultValue = "13004")
    public String status = "13004";

    public long checkVersionTime;

    public int curVersionCode;

    /**
     * Of the upgrade record written when a package is installed or uninstalled: when, to which
     * version, from where. Not columns of this table: saveUpgradeInfo stores them in the
     * RpkUpgradeRecord table.
     */
    @Ignore
    public long timestamp;

    @Ignore
    public String versionName;

    @Ignore
    public int upgradeType;

    @Ignore
    public String sourceUrl;
}
