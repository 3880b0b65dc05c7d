/*
 * Room statement that sets checkVersionTime on the RpkUpgradeInfo row matching packageName; bind
 * the time at index 1 and the package name at index 2.
 */
package com.hihonor.quickengine;

import androidx.room.SharedSQLiteStatement;

import com.hihonor.quickengine.common.db.AppDataBase;

public final class UpdateCheckVersionStatement extends SharedSQLiteStatement {
    public UpdateCheckVersionStatement(AppDataBase appDataBase) {
        super(appDataBase);
    }

    @Override
    public final String createQuery() {
        return "update RpkUpgradeInfo SET checkVersionTime = ? where packageName = ?";
    }
}
