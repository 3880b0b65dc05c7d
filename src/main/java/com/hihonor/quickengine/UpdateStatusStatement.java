/*
 * A reusable Room statement that sets the status of one package's RpkUpgradeInfo row.
 */
package com.hihonor.quickengine;

import androidx.room.SharedSQLiteStatement;

import com.hihonor.quickengine.common.db.AppDataBase;

public final class UpdateStatusStatement extends SharedSQLiteStatement {
    /**
     * Room compiles the query once and reuses it between acquire and release.
     */
    public UpdateStatusStatement(AppDataBase appDataBase) {
        super(appDataBase);
    }

    @Override
    public final String createQuery() {
        // Bind index 1 is status and index 2 is packageName.
        return "update RpkUpgradeInfo SET status = ? where packageName = ?";
    }
}
