/*
 * Reads and writes CardRpkUpgradeInfo rows through Room. The insert adapter and the shared delete
 * statement are built once in the constructor and reused, while the select is acquired from Room's
 * pool on each call. Every method asserts that it is not inside a suspending transaction before
 * touching the database, and both writes run in explicit transactions. A null package name is
 * bound as SQL NULL, and "packageName = NULL" is never true in SQL, so a lookup gives null and a
 * delete gives 0.
 */
package com.hihonor.quickengine;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.quickengine.common.db.AppDataBase;

/**
 * Room implementation of CardRpkUpgradeDao over the CardRpkUpgradeInfo table.
 */
public final class CardRpkUpgradeDao_Impl implements CardRpkUpgradeDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<CardRpkUpgradeInfo> insertionAdapter;
    public final SharedSQLiteStatement deleteByPackageStatement;

    public CardRpkUpgradeDao_Impl(AppDataBase appDataBase) {
        this.database = appDataBase;
        this.insertionAdapter = new EntityInsertionAdapter<CardRpkUpgradeInfo>(appDataBase) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE replaces a row that conflicts on a unique key instead of
                // failing. The five placeholders are filled in the order bind() writes them.
                return "INSERT OR REPLACE INTO `CardRpkUpgradeInfo` (`packageName`,`hasNewVersion`,"
                    + "`checkVersionTime`,`curVersionCode`,`appType`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CardRpkUpgradeInfo info) {
                // A null name is bound explicitly, since bindString does not take null.
                if (info.packageName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, info.packageName);
                }
                statement.bindLong(2, info.hasNewVersion);
                statement.bindLong(3, info.checkVersionTime);
                statement.bindLong(4, info.curVersionCode);
                statement.bindLong(5, info.appType);
            }
        };
        this.deleteByPackageStatement = new SharedSQLiteStatement(appDataBase) {
            @Override
            public String createQuery() {
                return "DELETE FROM CardRpkUpgradeInfo WHERE packageName = ?";
            }
        };
    }

    @Override
    public CardRpkUpgradeInfo getUpgradeInfo(String packageName) {
        // The 1 is the number of arguments the pooled query must hold; the query goes back to the
        // pool in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CardRpkUpgradeInfo WHERE packageName = ?", 1);
        if (packageName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, packageName);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // No matching row gives null, and only the first row is read.
            if (!cursor.moveToFirst()) {
                return null;
            }
            CardRpkUpgradeInfo info = new CardRpkUpgradeInfo();
            // Columns are found by name, so the order of SELECT * does not matter; a missing
            // column throws.
            info.packageName = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "packageName"));
            info.hasNewVersion = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "hasNewVersion"));
            info.checkVersionTime = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "checkVersionTime"));
            info.curVersionCode = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "curVersionCode"));
            info.appType = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "appType"));
            return info;
        } finally {
            // Runs on every path, including the early null return, so the cursor never leaks and
            // the query is always released.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertOrReplace(CardRpkUpgradeInfo info) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int deleteUpgradeInfo(String packageName) {
        database.assertNotSuspendingTransaction();
        // The shared statement is handed back only after the transaction ends, so other callers
        // can reuse it.
        SupportSQLiteStatement statement = deleteByPackageStatement.acquire();
        if (packageName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, packageName);
        }
        database.beginTransaction();
        try {
            // The number of rows deleted; 0 when no row matched.
            int count = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
            deleteByPackageStatement.release(statement);
        }
    }
}
