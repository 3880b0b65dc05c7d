/*
 * Room adapter that rewrites an OaidManagementInfo row from an entity: bind fills the three
 * placeholders of createQuery in order.
 */
package com.hihonor.quickengine;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.quickengine.common.db.AppDataBase;

/**
 * Updates the switch of OaidManagementInfo rows, matched by package name.
 */
public final class OaidUpdateAdapter extends EntityDeletionOrUpdateAdapter<OaidManagementInfo> {
    public OaidUpdateAdapter(AppDataBase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `OaidManagementInfo` SET `packageName` = ?,`disabled` = ? WHERE `packageName` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, OaidManagementInfo value) {
        stmt.bindString(1, value.packageName);
        // The switch is stored in the disabled column as 1 or 0; true gives 1.
        stmt.bindLong(2, value.switcherOn ? 1L : 0L);
        // The same name goes to both SET and WHERE, so a row's key never changes.
        stmt.bindString(3, value.packageName);
    }
}
