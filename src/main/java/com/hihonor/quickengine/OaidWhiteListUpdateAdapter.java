/*
 * Binds an OaidWhiteListItem into Room's update statement for the white list table, where a row is
 * both found and set by its primary key, the package name.
 */
package com.hihonor.quickengine;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.quickengine.common.db.AppDataBase;

/**
 * Updates OaidWhiteListItem rows, matched by package name.
 */
public final class OaidWhiteListUpdateAdapter extends EntityDeletionOrUpdateAdapter<OaidWhiteListItem> {
    public OaidWhiteListUpdateAdapter(AppDataBase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `OaidWhiteListItem` SET `packageName` = ? WHERE `packageName` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, OaidWhiteListItem value) {
        // Both placeholders take the same package name: the first is the value SET writes, the
        // second the key WHERE matches.
        stmt.bindString(1, value.pkgName);
        stmt.bindString(2, value.pkgName);
    }
}
