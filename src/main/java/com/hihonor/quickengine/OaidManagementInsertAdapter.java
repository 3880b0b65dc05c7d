/*
 * Binds an OaidManagementInfo entity to Room's insert statement for the OaidManagementInfo table.
 * INSERT OR REPLACE overwrites any row that conflicts on a unique key.
 */
package com.hihonor.quickengine;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.quickengine.common.db.AppDataBase;

public final class OaidManagementInsertAdapter extends EntityInsertionAdapter {
    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        OaidManagementInfo oaidManagementInfo = (OaidManagementInfo) entity;
        // A null packageName is bound as SQL NULL, so placeholder 1 is always filled.
        if (oaidManagementInfo.packageName == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, oaidManagementInfo.packageName);
        }
        // switcherOn is written to the second placeholder as integer 1 for true and 0 for false.
        supportSQLiteStatement.bindLong(2, oaidManagementInfo.switcherOn ? 1L : 0L);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `OaidManagementInfo` (`packageName`,`disabled`) VALUES (?,?)";
    }

    public OaidManagementInsertAdapter(AppDataBase appDataBase) {
        super(appDataBase);
    }
}
