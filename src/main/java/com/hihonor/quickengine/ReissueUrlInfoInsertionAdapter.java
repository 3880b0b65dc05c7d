/*
 * Maps a ReissueUrlInfo onto the parameters of a Room insert that overwrites any existing row with
 * the same key; Room compiles the statement from createQuery and calls bind for each entity before
 * executing it.
 */
package com.hihonor.quickengine;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.quickengine.common.db.AppDataBase;

public final class ReissueUrlInfoInsertionAdapter extends EntityInsertionAdapter<ReissueUrlInfo> {
    public ReissueUrlInfoInsertionAdapter(AppDataBase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // An id of 0 is stored as NULL so the database assigns a new row id
        return "INSERT OR REPLACE INTO `ReissueUrlInfo` (`url_o`,`url_r`,`id`) VALUES (?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, ReissueUrlInfo value) {
        String urlO = value.urlO;
        if (urlO == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, urlO);
        }
        String urlR = value.urlR;
        if (urlR == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, urlR);
        }
        // Indexes 1 to 3 must stay in step with the column order in createQuery.
        stmt.bindLong(3, value.id);
    }
}
