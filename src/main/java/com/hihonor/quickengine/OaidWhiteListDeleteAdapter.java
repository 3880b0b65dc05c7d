/*
 * Room adapter that deletes OaidWhiteListItem rows; OaidWhiteListDao_Impl.delete hands it a whole
 * list in one transaction, and the statement runs once per item.
 */
package com.hihonor.quickengine;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.quickengine.common.db.AppDataBase;

/**
 * Deletes OaidWhiteListItem rows by package name.
 */
public final class OaidWhiteListDeleteAdapter extends EntityDeletionOrUpdateAdapter<OaidWhiteListItem> {
    public OaidWhiteListDeleteAdapter(AppDataBase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `OaidWhiteListItem` WHERE `packageName` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, OaidWhiteListItem value) {
        // Only pkgName is bound, since rows are matched by package name alone.
        stmt.bindString(1, value.pkgName);
    }
}
