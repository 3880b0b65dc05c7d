/*
 * Builds and binds the DELETE statement that Room runs for an RpkUpgradeInfo. It is keyed only by
 * packageName, the table's primary key, so the entity's other fields play no part.
 */
package com.hihonor.quickengine;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.quickengine.common.db.AppDataBase;

public final class RpkUpgradeInfoDeleteAdapter extends EntityDeletionOrUpdateAdapter<RpkUpgradeInfo> {
    public RpkUpgradeInfoDeleteAdapter(AppDataBase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `RpkUpgradeInfo` WHERE `packageName` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, RpkUpgradeInfo value) {
        if (value.packageName == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.packageName);
        }
    }
}
