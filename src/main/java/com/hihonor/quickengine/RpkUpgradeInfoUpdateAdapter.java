/*
 * Binds the five RpkUpgradeInfo columns for both the insert and the update statements, and builds
 * the update that rewrites a whole row matched by package name.
 */
package com.hihonor.quickengine;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.quickengine.common.db.AppDataBase;

public final class RpkUpgradeInfoUpdateAdapter extends EntityDeletionOrUpdateAdapter<RpkUpgradeInfo> {
    public RpkUpgradeInfoUpdateAdapter(AppDataBase database) {
        super(database);
    }

    /**
     * Binds the five columns at indexes 1 to 5, in table order.
     */
    static void bindColumns(SupportSQLiteStatement stmt, RpkUpgradeInfo value) {
        if (value.packageName == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.packageName);
        }
        stmt.bindLong(2, value.hasNewVersion);
        if (value.status == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.status);
        }
        stmt.bindLong(4, value.checkVersionTime);
        stmt.bindLong(5, value.curVersionCode);
    }

    @Override
    public final String createQuery() {
        // The SET list rewrites packageName too; because index 6 binds the same value, the key
        // stays as it was. OR ABORT stops the statement on a constraint conflict.
        return "UPDATE OR ABORT `RpkUpgradeInfo` SET `packageName` = ?,`hasNewVersion` = ?,`status` = ?,`checkVersionTime` = ?,`curVersionCode` = ? WHERE `packageName` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, RpkUpgradeInfo value) {
        // All five columns are rewritten, so the caller's object must carry the current values of
        // every field, not only the one being changed.
        bindColumns(stmt, value);
        if (value.packageName == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.packageName);
        }
    }
}
