package com.hihonor.quickengine;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hm.common.report.db.StatDatabase;
import com.hihonor.hm.common.report.db.entity.StatInfo;

/**
 * Settles stat_info rows that were sent: each row is deleted by id, so a finished day goes out once.
 */
public final class StatInfoDeletionAdapter extends EntityDeletionOrUpdateAdapter<StatInfo> {
    public StatInfoDeletionAdapter(StatDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `stat_info` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, StatInfo statInfo) {
        if (statInfo.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, statInfo.id);
        }
    }
}
