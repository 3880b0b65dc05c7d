/*
 * Runs the white list's SQL through a RoomDatabase, over a table whose single packageName column
 * is the primary key. Reads acquire a pooled RoomSQLiteQuery, bind its argument, read rows through
 * a cursor, and release both in a finally block. Writes acquire one shared statement and run it
 * once per item inside a single transaction.
 */
package com.hihonor.quickengine;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class DLOaidWhiteListDao_Impl implements DLOaidWhiteListDao {
    public final RoomDatabase database;
    /** Deletes every row of the list. */
    public final SharedSQLiteStatement deleteStatement;
    /**
     * The statement uses INSERT OR REPLACE, so inserting a package already on the list replaces
     * its row instead of failing.
     */
    private final SharedSQLiteStatement insertStatement;
    private final SharedSQLiteStatement deleteOneStatement;

    public DLOaidWhiteListDao_Impl(RoomDatabase database) {
        this.database = database;
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `DLOaidWhiteListItem`";
            }
        };
        this.insertStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DLOaidWhiteListItem` (`packageName`) VALUES (?)";
            }
        };
        this.deleteOneStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `DLOaidWhiteListItem` WHERE `packageName` = ?";
            }
        };
    }

    @Override
    public List<DLOaidWhiteListItem> queryAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from DLOaidWhiteListItem", 0);
        // Room's check that this blocking query is not run on a thread inside a suspending
        // transaction; it throws if it is.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Throws when the result has no packageName column, before any row is read.
            int column = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            ArrayList<DLOaidWhiteListItem> items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                items.add(new DLOaidWhiteListItem(cursor.getString(column)));
            }
            return items;
        } finally {
            // The cursor is closed and the query is released back to its pool even when reading
            // throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public DLOaidWhiteListItem findByPackageName(String packageName) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from DLOaidWhiteListItem where packageName= ?", 1);
        // A null name binds SQL NULL, and since "= NULL" never holds, the lookup then returns
        // null.
        if (packageName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, packageName);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int column = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            // packageName is the primary key, so at most one row comes back; when none does, the
            // method returns null.
            return cursor.moveToFirst() ? new DLOaidWhiteListItem(cursor.getString(column)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertAll(List<DLOaidWhiteListItem> items) {
        runForEach(insertStatement, items);
    }

    @Override
    public void delete(List<DLOaidWhiteListItem> items) {
        runForEach(deleteOneStatement, items);
    }

    /**
     * The whole list runs in one transaction. If any update throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back every item of the call. An empty list commits nothing.
     */
    private void runForEach(SharedSQLiteStatement shared, List<DLOaidWhiteListItem> items) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = shared.acquire();
        database.beginTransaction();
        try {
            for (DLOaidWhiteListItem item : items) {
                statement.bindString(1, item.pkgName);
                statement.executeUpdateDelete();
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement goes back to its SharedSQLiteStatement only after the transaction
            // ends, so the next call can reuse it.
            shared.release(statement);
        }
    }
}
