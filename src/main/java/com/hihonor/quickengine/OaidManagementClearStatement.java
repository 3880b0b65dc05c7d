/*
 * Holds the SQL statement that empties the OaidManagementInfo table; it binds no arguments.
 */
package com.hihonor.quickengine;

import androidx.room.SharedSQLiteStatement;

import com.hihonor.quickengine.common.db.AppDataBase;

/**
 * Removes every OaidManagementInfo row.
 */
public final class OaidManagementClearStatement extends SharedSQLiteStatement {
    public OaidManagementClearStatement(AppDataBase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With no WHERE clause, each run deletes all rows.
        return "DELETE FROM OaidManagementInfo";
    }
}
