/*
 * Builds the insert statement for RpkInfo from the column list and binder of RpkInfoUpdateAdapter,
 * so inserts and updates share one column order. RpkInfoRepository.saveRpkInfo runs it inside a
 * transaction.
 */
package com.hihonor.quickengine;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.quickengine.common.db.AppDataBase;
import com.hihonor.quickengine.common.db.RpkInfo;

/**
 * Inserts RpkInfo rows; a row of the same package is replaced.
 */
public final class RpkInfoInsertAdapter extends EntityInsertionAdapter<RpkInfo> {
    public final RpkInfoDaoImpl dao;

    public RpkInfoInsertAdapter(RpkInfoDaoImpl dao, AppDataBase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // The 25 placeholders must match COLUMN_COUNT and the names in COLUMNS, so adding a column
        // means adding one more placeholder here.
        return "INSERT OR REPLACE INTO `RpkInfo` (" + RpkInfoUpdateAdapter.COLUMNS
                + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, RpkInfo value) {
        RpkInfoUpdateAdapter.bindColumns(stmt, value);
    }
}
