package com.hihonor.quickengine;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.quickengine.common.db.AppDataBase;

/**
 * Gives a package its row of upgrade state when it has none; a stored row (its check state) is
 * left as it is.
 */
public final class RpkUpgradeInfoInsertAdapter extends EntityInsertionAdapter<RpkUpgradeInfo> {
    public RpkUpgradeInfoInsertAdapter(AppDataBase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `RpkUpgradeInfo` (`packageName`,`hasNewVersion`,`status`,`checkVersionTime`,`curVersionCode`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, RpkUpgradeInfo value) {
        RpkUpgradeInfoUpdateAdapter.bindColumns(stmt, value);
    }

    /**
     * Stores the upgrade record of an install or uninstall (time, version, type, source) in its own
     * table, one row a package: the latest record replaces the one before.
     */
    static void saveRecord(SupportSQLiteDatabase db, RpkUpgradeInfo value) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `RpkUpgradeRecord` (`packageName` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `versionName` TEXT, `upgradeType` INTEGER NOT NULL, `sourceUrl` TEXT, PRIMARY KEY(`packageName`))");
        db.execSQL("INSERT OR REPLACE INTO `RpkUpgradeRecord` (`packageName`,`timestamp`,`versionName`,`upgradeType`,`sourceUrl`) VALUES (?,?,?,?,?)",
                new Object[] {value.packageName, value.timestamp, value.versionName, value.upgradeType, value.sourceUrl});
    }
}
