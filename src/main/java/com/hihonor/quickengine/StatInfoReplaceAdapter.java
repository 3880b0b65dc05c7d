/*
 * Binds the eight StatInfo fields to a Room INSERT OR REPLACE into stat_info, so a row that
 * conflicts with an existing one on a unique constraint replaces it instead of failing. The date
 * is stored as yyyy-MM-dd text and the stat method as its enum name, while null strings and longs
 * bind as SQL NULL.
 */
package com.hihonor.quickengine;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hm.common.report.db.StatDatabase;
import com.hihonor.hm.common.report.db.entity.StatInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Inserts StatInfo rows into the stat_info table.
 */
public final class StatInfoReplaceAdapter extends EntityInsertionAdapter {
    /**
     * The DAO is kept for its dateHelper, which bind reaches only through getClass calls.
     */
    public final StatInfoDaoImpl dao;

    public StatInfoReplaceAdapter(StatInfoDaoImpl statInfoDaoImpl, StatDatabase statDatabase) {
        super(statDatabase);
        this.dao = statInfoDaoImpl;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object statInfo) {
        StatInfo statInfo2 = (StatInfo) statInfo;
        Long fieldVal = statInfo2.id;
        if (fieldVal == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, ((long) fieldVal.longValue()));
        }
        StatInfoDaoImpl statInfoDaoImpl = this.dao;
        UnusedPlaceholder converters = statInfoDaoImpl.dateHelper;
        Date fieldVal2 = statInfo2.date;
        // getClass throws NullPointerException when dateHelper is null, so a missing helper fails
        // before any further column is bound.
        converters.getClass();
        // The pattern keeps only year, month and day, so two dates on the same day produce the
        // same text whatever their time.
        String dataString = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(fieldVal2);
        if (dataString == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, dataString);
        }
        String fieldVal3 = statInfo2.serviceTag;
        if (fieldVal3 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, fieldVal3);
        }
        String fieldVal4 = statInfo2.eventId;
        if (fieldVal4 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, fieldVal4);
        }
        String fieldVal5 = statInfo2.dimension;
        if (fieldVal5 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, fieldVal5);
        }
        String fieldVal6 = statInfo2.statObj;
        if (fieldVal6 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, fieldVal6);
        }
        StatInfo.StatMethod enumVal = statInfo2.statMethod;
        statInfoDaoImpl.dateHelper.getClass();
        // Column 7 stores the enum constant's name, so renaming a StatMethod constant changes the
        // stored text; a null statMethod throws NullPointerException here.
        String enumString = enumVal.name();
        if (enumString == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, enumString);
        }
        // statValue fills the eighth placeholder, and every index in bind must keep matching the
        // column list in createQuery.
        Long fieldVal7 = statInfo2.statValue;
        if (fieldVal7 == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, (long) fieldVal7.longValue());
        }
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `stat_info` (`id`,`date`,`serviceTag`,`eventId`,`dimension`,`statObj`,`statMethod`,`statValue`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
