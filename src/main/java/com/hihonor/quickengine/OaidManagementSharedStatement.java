package com.hihonor.quickengine;

import androidx.room.SharedSQLiteStatement;

import com.hihonor.quickengine.common.db.AppDataBase;

/**
 * Sets the switch of one package's OaidManagementInfo row: bind the switch (1 or 0) at 1 and the
 * package name at 2.
 */
public final class OaidManagementSharedStatement extends SharedSQLiteStatement {
    public OaidManagementSharedStatement(AppDataBase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OaidManagementInfo SET disabled = ? WHERE packageName = ?";
    }
}
