/*
 * Deletes ReissueUrlInfo rows through Room by primary key alone: createQuery gives a statement
 * with one placeholder and bind fills it from each entity's id, so urlO and urlR play no part.
 */
package com.hihonor.quickengine;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.quickengine.common.db.AppDataBase;

public final class ReissueUrlInfoDeletionAdapter extends EntityDeletionOrUpdateAdapter<ReissueUrlInfo> {
    public ReissueUrlInfoDeletionAdapter(AppDataBase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `ReissueUrlInfo` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, ReissueUrlInfo value) {
        // SQLite numbers its placeholders from 1, so index 1 is the single ? of the query.
        stmt.bindLong(1, value.id);
    }
}
