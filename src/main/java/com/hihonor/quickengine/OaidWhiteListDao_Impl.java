/*
 * Room-backed access to the OAID white list, whose only column is packageName (mapped to pkgName).
 * Reads borrow a pooled RoomSQLiteQuery, bind any argument and run it. They build one
 * OaidWhiteListItem per row, then close the cursor and release the query in finally. Batch inserts
 * and deletes each run inside one transaction, so a whole list is written or none of it is.
 */
package com.hihonor.quickengine;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.hihonor.quickengine.common.db.AppDataBase;

import java.util.ArrayList;
import java.util.List;

public final class OaidWhiteListDao_Impl implements OaidWhiteListDao {
    public final RoomDatabase database;
    public final OaidWhiteListInsertionAdapter insertionAdapter;
    public final OaidWhiteListDeleteAdapter deletionAdapter;
    public final OaidWhiteListUpdateAdapter updateAdapter;
    /** Deletes every row of the list. */
    public final SharedSQLiteStatement deleteStatement;

    public OaidWhiteListDao_Impl(AppDataBase appDataBase) {
        this.database = appDataBase;
        this.insertionAdapter = new OaidWhiteListInsertionAdapter(appDataBase);
        this.deletionAdapter = new OaidWhiteListDeleteAdapter(appDataBase);
        this.updateAdapter = new OaidWhiteListUpdateAdapter(appDataBase);
        // createQuery gives the SQL that the shared statement compiles; the backticks only quote
        // the table name.
        this.deleteStatement = new SharedSQLiteStatement(appDataBase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `OaidWhiteListItem`";
            }
        };
    }

    @Override
    public final List<OaidWhiteListItem> queryAll() {
        RoomSQLiteQuery c = RoomSQLiteQuery.acquire("select * from OaidWhiteListItem", 0);
        // This throws when the calling thread is inside a suspending Room transaction, where a
        // blocking query is not allowed.
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, c, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "packageName");
            // The list is sized to the row count; an empty table yields an empty list rather than
            // null.
            ArrayList<OaidWhiteListItem> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String packageName = query.getString(columnIndexOrThrow);
                arrayList.add(new OaidWhiteListItem(packageName));
            }
            return arrayList;
        } finally {
            query.close();
            c.release();
        }
    }

    @Override
    public final OaidWhiteListItem findByPackageName(String str) {
        RoomSQLiteQuery c = RoomSQLiteQuery.acquire("select * from OaidWhiteListItem where packageName= ?", 1);
        // Binding NULL for a null name matches no row, since SQL NULL never equals a value, so the
        // method returns null.
        if (str == null) {
            c.bindNull(1);
        } else {
            c.bindString(1, str);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        OaidWhiteListItem item = null;
        Cursor query = DBUtil.query(roomDatabase, c, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "packageName");
            // A package appears at most once because packageName is the primary key, so reading
            // only the first row is enough.
            if (query.moveToFirst()) {
                String packageName = query.getString(columnIndexOrThrow);
                item = new OaidWhiteListItem(packageName);
            }
            return item;
        } finally {
            // The cursor is closed and the query returned to the pool even when
            // getColumnIndexOrThrow throws.
            query.close();
            c.release();
        }
    }

    @Override
    public final void insertAll(List<OaidWhiteListItem> items) {
        this.database.assertNotSuspendingTransaction();
        // Wrapping the batch makes it all-or-nothing: if the third of five items fails, the first
        // two are rolled back too.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void delete(List<OaidWhiteListItem> items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Rows are deleted by their primary key (the package name), and the whole list is
            // removed under the one transaction.
            this.deletionAdapter.handleMultiple(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
