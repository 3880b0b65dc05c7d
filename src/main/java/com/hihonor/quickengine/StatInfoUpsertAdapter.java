package com.hihonor.quickengine;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hm.common.report.db.StatDatabase;
import com.hihonor.hm.common.report.db.entity.StatInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Updates stat_info rows by id.
 */
public final class StatInfoUpsertAdapter extends EntityDeletionOrUpdateAdapter<StatInfo> {
    public StatInfoUpsertAdapter(StatDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `stat_info` SET `id` = ?,`date` = ?,`serviceTag` = ?,`eventId` = ?,`dimension` = ?,`statObj` = ?,`statMethod` = ?,`statValue` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, StatInfo statInfo) {
        bindNullable(statement, 1, statInfo.id);
        // Only the day is stored, in the same form the insertion adapters write.
        bindNullable(statement, 2, new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(statInfo.date));
        bindNullable(statement, 3, statInfo.serviceTag);
        bindNullable(statement, 4, statInfo.eventId);
        bindNullable(statement, 5, statInfo.dimension);
        bindNullable(statement, 6, statInfo.statObj);
        bindNullable(statement, 7, statInfo.statMethod.name());
        bindNullable(statement, 8, statInfo.statValue);
        bindNullable(statement, 9, statInfo.id);
    }

    private static void bindNullable(SupportSQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Long) {
            statement.bindLong(index, (Long) value);
        } else {
            statement.bindString(index, value.toString());
        }
    }
}
