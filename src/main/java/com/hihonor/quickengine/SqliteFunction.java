/*
 * Wraps one of three SQLite operations as a Function picked by kind: 0 executes a statement and
 * returns null, 1 returns a database's attached databases, and any other value returns its page
 * size as a Long.
 */
package com.hihonor.quickengine;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SqliteFunction implements Function {
    @Override // androidx.arch.core.util.Function
    public final Object apply(Object target) {
        switch (this.kind) {
            case 0:
                ((SupportSQLiteStatement) target).execute();
                return null;
            case 1:
                return ((SupportSQLiteDatabase) target).getAttachedDbs();
            default:
                return Long.valueOf(((SupportSQLiteDatabase) target).getPageSize());
        }
    }

    public SqliteFunction(int kind) {
        this.kind = kind;
    }

    /**
     * Fixed at construction, and apply's target must be a statement for 0 and a database
     * otherwise.
     */
    public final int kind;
}
