/*
 * Binds a StatInfo row to Room's insert statement for the stat_info table, filling the eight
 * placeholders in column order. Absent text and number fields are bound as SQL NULL. The date is
 * stored as day-only text and the statistic method as its enum constant name. INSERT OR ABORT
 * makes a conflicting row fail the statement.
 */
package com.hihonor.quickengine;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hm.common.report.db.StatDatabase;
import com.hihonor.hm.common.report.db.entity.StatInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class StatInfoInsertionAdapter extends EntityInsertionAdapter {
    public final StatInfoDaoImpl daoImpl;

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        StatInfo statInfo = (StatInfo) obj;
        // Placeholder indexes run from 1 to 8 in the column order of createQuery, so any
        // reordering must be made on both sides.
        if (statInfo.id == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindLong(1, statInfo.id.longValue());
        }
        this.daoImpl.dateHelper.getClass();
        // A new formatter is made for each row, fixed to yyyy-MM-dd with an English locale so
        // digits stay ASCII whatever the device locale. The time of day is dropped and the day
        // follows the default time zone, so every event of one local day gets the same date text.
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(statInfo.date);
        if (format == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, format);
        }
        if (statInfo.serviceTag == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, statInfo.serviceTag);
        }
        if (statInfo.eventId == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, statInfo.eventId);
        }
        if (statInfo.dimension == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, statInfo.dimension);
        }
        if (statInfo.statObj == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, statInfo.statObj);
        }
        StatInfo.StatMethod statMethod = statInfo.statMethod;
        this.daoImpl.dateHelper.getClass();
        // The method is stored by constant name, so renaming an enum constant changes the text
        // written for new rows. A null statMethod throws here.
        String name = statMethod.name();
        if (name == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, name);
        }
        if (statInfo.statValue == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindLong(8, statInfo.statValue.longValue());
        }
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `stat_info` (`id`,`date`,`serviceTag`,`eventId`,`dimension`,`statObj`,`statMethod`,`statValue`) VALUES (?,?,?,?,?,?,?,?)";
    }

    public StatInfoInsertionAdapter(StatInfoDaoImpl statInfoDaoImpl, StatDatabase statDatabase) {
        super(statDatabase);
        this.daoImpl = statInfoDaoImpl;
    }
}
