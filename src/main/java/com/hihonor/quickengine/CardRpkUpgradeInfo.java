/*
 * Room entity holding one row of upgrade-check state per package, keyed by the non-null
 * packageName. Each numeric column starts at 0, except appType, which starts at 1.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public final class CardRpkUpgradeInfo {
    @NonNull
    @PrimaryKey
    public String packageName;
    @ColumnInfo(name = "hasNewVersion")
    public int hasNewVersion = 0;
    @ColumnInfo(name = "checkVersionTime")
    public long checkVersionTime = 0;
    @ColumnInfo(name = "curVersionCode")
    public int curVersionCode = 0;
    /**
     * toString stops after curVersionCode, so appType never appears in its output.
     */
    @ColumnInfo(name = "appType")
    public int appType = 1;

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("CardRpkUpgradeInfo{packageName='");
        m.append(this.packageName);
        m.append("', hasNewVersion=");
        m.append(this.hasNewVersion);
        m.append(", checkVersionTime=");
        m.append(this.checkVersionTime);
        m.append(", curVersionCode=");
        // AdLogDebug.append adds curVersionCode and the closing brace, and its String result is
        // returned directly.
        return AdLogDebug.append(m, this.curVersionCode, '}');
    }
}
