/*
 * Room adapter that deletes OaidManagementInfo rows: createQuery gives the SQL, and bind fills its
 * one placeholder from each entity's packageName.
 */
package com.hihonor.quickengine;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.quickengine.common.db.AppDataBase;

/**
 * Deletes OaidManagementInfo rows by package name.
 */
public final class OaidManagementDeleteAdapter extends EntityDeletionOrUpdateAdapter<OaidManagementInfo> {
    public OaidManagementDeleteAdapter(AppDataBase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `OaidManagementInfo` WHERE `packageName` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, OaidManagementInfo value) {
        // The row is matched by package name alone, so the switch value is never bound.
        stmt.bindString(1, value.packageName);
    }
}
