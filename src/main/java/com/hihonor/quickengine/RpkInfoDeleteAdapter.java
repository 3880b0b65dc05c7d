/*
 * Builds and binds the DELETE statement that Room runs for an RpkInfo.
 * RpkInfoRepository.removeRecord hands it an RpkInfo that holds only a package name, which works
 * because no other field is bound.
 */
package com.hihonor.quickengine;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.quickengine.common.db.AppDataBase;
import com.hihonor.quickengine.common.db.RpkInfo;

/**
 * Deletes RpkInfo rows by package name.
 */
public final class RpkInfoDeleteAdapter extends EntityDeletionOrUpdateAdapter<RpkInfo> {
    public final RpkInfoDaoImpl dao;

    public RpkInfoDeleteAdapter(RpkInfoDaoImpl dao, AppDataBase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `RpkInfo` WHERE `packageName` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, RpkInfo value) {
        // A null package name binds SQL NULL; packageName = NULL is never true in SQL, so no row
        // is deleted.
        if (value.packageName == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.packageName);
        }
    }
}
